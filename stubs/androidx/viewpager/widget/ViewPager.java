// Stand-in for androidx.viewpager.widget.ViewPager (AndroidX is not served here): a FrameLayout that keeps the
// adapter's pages within the offscreen limit, shows the current one, turns the page on setCurrentItem and on a
// horizontal swipe, and tells its listeners.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final SparseArray<Object> pages = new SparseArray<>();
    private final int slop;
    private PagerAdapter adapter;
    private int current, limit = 1;
    private float downX, downY;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            for (int i = 0; i < pages.size(); i++) this.adapter.destroyItem(this, pages.keyAt(i), pages.valueAt(i));
            this.adapter.finishUpdate(this);
            pages.clear();
        }
        this.adapter = adapter;
        current = 0;
        populate();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setOffscreenPageLimit(int limit) {
        this.limit = Math.max(1, limit);
        populate();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setCurrentItem(int item) {
        if (adapter == null) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current) return;
        current = item;
        populate();
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
            listener.onPageScrolled(item, 0, 0);
        }
    }

    private void populate() {
        if (adapter == null) return;
        int count = adapter.getCount();
        for (int i = pages.size() - 1; i >= 0; i--) {
            int position = pages.keyAt(i);
            if (Math.abs(position - current) > limit || position >= count) {
                adapter.destroyItem(this, position, pages.valueAt(i));
                pages.removeAt(i);
            }
        }
        for (int p = Math.max(0, current - limit); p <= current + limit && p < count; p++)
            if (pages.get(p) == null) pages.put(p, adapter.instantiateItem(this, p));
        adapter.finishUpdate(this);
        for (int i = 0; i < getChildCount(); i++) onViewAdded(getChildAt(i));
    }

    @Override
    public void onViewAdded(View child) {
        Object page = pages.get(current);
        // Only the current page's view is shown; AndroidX ViewPager keeps every populated page
        // visible side by side and scrolls between them.
        child.setVisibility(page != null && adapter.isViewFromObject(child, page) ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return swipe(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        swipe(e);
        return true;
    }

    /** True once a mostly horizontal drag passes the touch slop; lifting the finger then turns one page. */
    private boolean swipe(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        }
        float dx = e.getX() - downX;
        boolean dragging = Math.abs(dx) > slop && Math.abs(dx) > Math.abs(e.getY() - downY);
        // The page turns only when the finger lifts, with no drag scrolling and no
        // onPageScrollStateChanged calls, which AndroidX ViewPager makes as the page follows the
        // finger.
        if (dragging && e.getActionMasked() == MotionEvent.ACTION_UP) setCurrentItem(current + (dx < 0 ? 1 : -1));
        return dragging;
    }
}
