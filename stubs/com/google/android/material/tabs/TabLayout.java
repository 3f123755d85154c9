// Stand-in for com.google.android.material.tabs.TabLayout (Material is not served here): a row of one clickable
// tab per page title of the ViewPager it is set up with; the selected tab follows the pager and is marked by
// its text colour and an indicator line.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TabLayout extends LinearLayout {
    private final Paint indicator = new Paint();
    private ColorStateList textColors;
    private ViewPager pager;
    private final ViewPager.OnPageChangeListener follower = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        textColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedColor, normalColor});
        for (int i = 0; i < getChildCount(); i++) ((TextView) getChildAt(i)).setTextColor(textColors);
    }

    public void setSelectedTabIndicatorColor(int color) {
        indicator.setColor(color);
        invalidate();
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        // The listener is not removed from a previous pager, and a null pager throws; Material's
        // TabLayout detaches the old pager and accepts null.
        if (pager != viewPager) viewPager.addOnPageChangeListener(follower);
        pager = viewPager;
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            if (textColors != null) tab.setTextColor(textColors);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == position);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = pager == null ? null : getChildAt(pager.getCurrentItem());
        float height = 2 * getResources().getDisplayMetrics().density;
        // The indicator jumps to the selected tab instead of sliding with the pager's scroll
        // offset as in Material.
        if (tab != null) canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicator);
    }
}
