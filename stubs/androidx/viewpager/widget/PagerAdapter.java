// Stand-in for androidx.viewpager.widget.PagerAdapter (AndroidX is not served here).
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /**
     * Abstract here; AndroidX gives finishUpdate an empty default body.
     */
    public abstract void finishUpdate(ViewGroup container);

    public abstract boolean isViewFromObject(View view, Object object);

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
