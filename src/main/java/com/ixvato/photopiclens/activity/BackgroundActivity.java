/*
 * Lets the user choose a background from three swipeable tabs (saved, pattern and online), with a
 * tab strip above the pager. It reuses the activity_sticker layout, so it relies on the pager and
 * indicator ids that layout declares.
 */
package com.ixvato.photopiclens.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravanex.nicecard.custom.PagerSlidingTabStrip;
import com.ixvato.photopiclens.R;
import com.ixvato.photopiclens.fragment.BackgroundFragment;
import com.ixvato.photopiclens.fragment.PatternFragment;
import com.ixvato.photopiclens.fragment.RemoteBackgroundFragment;

/**
 * Tabs of saved and bundled backgrounds, patterns and online backgrounds. A pick leaves its bitmap in
 * Constants.bitmapBackground and finishes with RESULT_OK, or 2001 from the pattern tab.
 */
public class BackgroundActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The position picks the tab: 0 gives a BackgroundFragment, 1 a PatternFragment,
                // and anything else a RemoteBackgroundFragment. FragmentPagerAdapter calls this
                // only when it has no fragment for that position yet.
                return position == 0 ? BackgroundFragment.newInstance()
                        : position == 1 ? PatternFragment.newInstance() : RemoteBackgroundFragment.newInstance();
            }

            @Override
            public int getCount() {
                // Must equal the length of the titles array below, or getPageTitle throws for the
                // extra position.
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return new String[]{"Local", "Pattern", "Online"}[position];
            }
        });
        ((PagerSlidingTabStrip) findViewById(R.id.indicator)).setViewPager(pager);
    }

    /**
     * Takes a View so a layout can name it in android:onClick. Finishing without setResult leaves
     * the caller with RESULT_CANCELED.
     */
    public void onBackClicked(View view) {
        finish();
    }
}
