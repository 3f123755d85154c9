/*
 * Both RecyclerView callbacks feed handle(), which follows one touch from down to up. It either
 * slides the row under the finger or turns the release into a tap. Only one row is tracked as
 * open. It closes on a later tap on it, or on a touch outside it that the activity forwards
 * through SwipeTouchHandler. Swiping needs setOnRowButtonClickListener to have set the foreground
 * and background ids.
 */
package com.dravanex.nicecard.custom.swipe;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

/**
 * Row touches of a RecyclerView: a tap reports the row (or a clickable view of it); a swipe to the
 * left slides the row's foreground (fgId) aside and shows its background (bgId) with its buttons,
 * whose taps are reported with the row's position. A touch anywhere else closes the open row.
 */
public class ItemTouchListener implements RecyclerView.OnItemTouchListener, SwipeTouchHandler {

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onButtonClick(int position, int buttonIndex);
    }

    public interface OnRowButtonClickListener {
        void onRowButtonClick(int buttonId, int position);
    }

    /** Implemented by the activity, which forwards its touches to the handler. */
    public interface SwipeHandlerCallback {
        void setSwipeTouchHandler(SwipeTouchHandler handler);
    }

    private final RecyclerView recyclerView;
    private final int touchSlop;
    private OnItemClickListener clickListener;
    private OnRowButtonClickListener rowButtonListener;
    /**
     * Ids of views inside a row that get their own tap handling; the list is empty by default.
     */
    private List<Integer> clickableIds = Arrays.asList();
    private int fgId, bgId;

    private View touchedRow, openRow;
    private float downX, downY;
    private boolean swiping;

    public ItemTouchListener(Activity activity, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        // Without this callback, touches outside an open row never reach this class, and the row
        // stays open until it is tapped.
        if (activity instanceof SwipeHandlerCallback) {
            ((SwipeHandlerCallback) activity).setSwipeTouchHandler(this);
        }
    }

    public ItemTouchListener setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
        return this;
    }

    public ItemTouchListener setClickableViewIds(Integer[] ids) {
        clickableIds = Arrays.asList(ids);
        return this;
    }

    public ItemTouchListener setOnRowButtonClickListener(int fgId, int bgId, OnRowButtonClickListener listener) {
        this.fgId = fgId;
        this.bgId = bgId;
        rowButtonListener = listener;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return handle(e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        handle(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /** Closes the open row when a touch starts outside it. */
    @Override
    public void onTouchEvent(MotionEvent event) {
        // A down inside the open row leaves it open, so its buttons can be tapped.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && openRow != null
                && !hit(openRow, event.getRawX(), event.getRawY())) {
            slide(openRow, 0);
            openRow = null;
        }
    }

    private boolean handle(MotionEvent e) {
        switch (e.getActionMasked()) {
            // Returning false lets the RecyclerView and the row see the down; the row is
            // remembered for the rest of the gesture.
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                swiping = false;
                touchedRow = recyclerView.findChildViewUnder(downX, downY);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (touchedRow == null || rowButtonListener == null) return false;
                float dx = e.getX() - downX;
                // A swipe starts once the horizontal move passes the slop and outweighs the
                // vertical move, so vertical scrolling still works; it then stays a swipe until
                // release.
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                    swiping = true;
                }
                if (swiping) {
                    // Clamped between minus the background width and 0. With a 200 px background,
                    // dx -350 gives -200 and dx 40 gives 0, so rows only move left.
                    slide(touchedRow, Math.max(-background(touchedRow).getWidth(), Math.min(0, dx)));
                }
                // Returning true while swiping makes the RecyclerView route the remaining events
                // to onTouchEvent instead of to its children.
                return swiping;
            case MotionEvent.ACTION_UP:
                if (touchedRow == null) return false;
                if (swiping) {
                    View fg = touchedRow.findViewById(fgId);
                    // Snaps past the halfway point: with a 200 px background, -120 opens to -200
                    // and -80 closes to 0.
                    boolean open = fg.getTranslationX() < -background(touchedRow).getWidth() / 2f;
                    slide(touchedRow, open ? -background(touchedRow).getWidth() : 0);
                    openRow = open ? touchedRow : null;
                } else {
                    tap(touchedRow, e.getRawX(), e.getRawY());
                }
                touchedRow = null;
                // Consuming the release means taps are reported only through tap().
                return true;
            default:
                return false;
        }
    }

    private void tap(View row, float rawX, float rawY) {
        int position = recyclerView.getChildAdapterPosition(row);
        for (int i = 0; i < clickableIds.size(); i++) {
            View button = row.findViewById(clickableIds.get(i));
            if (button == null || !hit(button, rawX, rawY)) continue;
            // A button inside the background counts only while its row is open; on a closed row it
            // is skipped and the next ids are tried.
            if (isInside(button, background(row))) {
                if (row != openRow) continue;
                rowButtonListener.onRowButtonClick(button.getId(), position);
            } else if (clickListener != null) {
                // Foreground buttons are reported by their index in clickableIds, background
                // buttons by their view id.
                clickListener.onButtonClick(position, i);
            }
            return;
        }
        // A tap elsewhere on an open row only closes it; no item click is reported.
        if (row == openRow) {
            slide(row, 0);
            openRow = null;
        } else if (clickListener != null) {
            clickListener.onItemClick(position);
        }
    }

    private View background(View row) {
        return row.findViewById(bgId);
    }

    private void slide(View row, float x) {
        row.findViewById(fgId).setTranslationX(x);
    }

    private static boolean isInside(View view, View parent) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == parent) return true;
        }
        return false;
    }

    private static boolean hit(View view, float rawX, float rawY) {
        Rect rect = new Rect();
        // Tests the raw touch point against the visible part of the view, so a clipped button hits
        // only where it shows.
        view.getGlobalVisibleRect(rect);
        return rect.contains((int) rawX, (int) rawY);
    }
}
