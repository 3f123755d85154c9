// Stand-in for androidx.drawerlayout.widget.DrawerLayout (AndroidX is not served here): a FrameLayout whose
// children with a horizontal layout_gravity are drawers, hidden until opened; an open (start) drawer casts the
// shadow at its edge and a tap outside it closes it. The DrawerListener hears each open and close.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    private DrawerListener listener;
    private Drawable shadow;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    public void setDrawerShadow(int resId, int gravity) {
        // The gravity argument is ignored, and the shadow is always drawn right of an open drawer;
        // AndroidX draws it on the side the gravity names.
        shadow = getContext().getDrawable(resId);
        invalidate();
    }

    public boolean isDrawerOpen(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    public void openDrawer(View drawer) {
        if (isDrawerOpen(drawer)) return;
        // The drawer appears at once and onDrawerStateChanged is never called, unlike AndroidX,
        // which slides it and reports dragging, settling and idle states.
        drawer.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onDrawerSlide(drawer, 1f);
            listener.onDrawerOpened(drawer);
        }
    }

    public void closeDrawer(View drawer) {
        if (!isDrawerOpen(drawer)) return;
        drawer.setVisibility(GONE);
        if (listener != null) {
            listener.onDrawerSlide(drawer, 0f);
            listener.onDrawerClosed(drawer);
        }
    }

    private boolean isDrawer(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity != LayoutParams.UNSPECIFIED_GRAVITY && (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) != 0;
    }

    @Override
    public void onViewAdded(View child) {
        if (isDrawer(child)) child.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN) return false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && isDrawerOpen(child) && (e.getX() < child.getLeft() || e.getX() >= child.getRight())) {
                closeDrawer(child);
                return true;
            }
        }
        return false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int i = 0; shadow != null && i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isDrawer(child) || !isDrawerOpen(child)) continue;
            shadow.setBounds(child.getRight(), child.getTop(), child.getRight() + shadow.getIntrinsicWidth(), child.getBottom());
            shadow.draw(canvas);
        }
    }
}
