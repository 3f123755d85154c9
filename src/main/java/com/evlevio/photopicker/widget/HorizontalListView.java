/*
 * Rebuilds every item view from the adapter on each layout and places them left to right, each at
 * its layout size and vertically centred. Scrolling moves scrollX through a GestureDetector,
 * clamped to the content width measured at the last layout. Taps are mapped back to children and
 * reported through performItemClick. Adapter changes and setSelection only request a new layout.
 */
package com.evlevio.photopicker.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A one-row list that scrolls sideways. Each item view is laid out at its own layout size.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private int contentWidth;
    private int selection = -1;
    private final GestureDetector gestureDetector;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes the view keep receiving the rest of the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx is the distance moved since the last event and is positive when the finger
                // moves left, so the content follows the finger.
                scrollTo(getScrollX() + (int) dx, 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Adding scrollX turns the touch into content coordinates, where the children are
                // laid out.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) return performItemClick(child, i, adapter.getItemId(i));
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls the item at position into view at the next layout. */
    @Override
    public void setSelection(int position) {
        selection = position;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The InLayout variants change children without requesting another layout, which would
        // otherwise loop during onLayout.
        removeAllViewsInLayout();
        contentWidth = 0;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            addViewInLayout(child, -1, params, true);
            // Items need fixed pixel sizes in their layout params, because these serve both as
            // exact measure specs and as layout bounds.
            child.measure(MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY));
            // For example, a 120 px tall view and an 80 px item give a top of 20.
            int childTop = (bottom - top - params.height) / 2;
            child.layout(contentWidth, childTop, contentWidth + params.width, childTop + params.height);
            contentWidth += params.width;
        }
        // A pending selection scrolls so that item's right edge meets the view's right edge. With
        // 100 px items in a 250 px view, selection 3 gives 400 - 250 = 150. Without a selection,
        // the current offset is clamped again to the new content width.
        scrollTo(selection >= 0 && selection < getChildCount() ? getChildAt(selection).getRight() - getWidth() : getScrollX(), 0);
        // Cleared so later layouts keep the user's scroll position.
        selection = -1;
    }

    @Override
    public void scrollTo(int x, int y) {
        // The bounds are 0 and contentWidth - width. When the content is narrower than the view,
        // the upper bound is negative and the result is 0.
        super.scrollTo(Math.max(0, Math.min(x, contentWidth - getWidth())), y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
