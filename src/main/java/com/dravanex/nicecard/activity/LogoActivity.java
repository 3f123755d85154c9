package com.dravanex.nicecard.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravanex.nicecard.R;
import com.dravanex.nicecard.custom.PagerSlidingTabStrip;
import com.dravanex.nicecard.fragment.LogoDownloadedFragment;
import com.dravanex.nicecard.fragment.LogoLocalFragment;
import com.dravanex.nicecard.fragment.LogoOnlineFragment;
import com.dravanex.nicecard.utils.Constant;

/**
 * Hosts three logo tabs. Leaving by the back button gives the caller a cancelled result, and the
 * gallery button gives result code 1009.
 */
public class LogoActivity extends BaseActivity {
    @Bind(R.id.indicator)
    public PagerSlidingTabStrip tab;
    @Bind(R.id.pager)
    public ViewPager pager;

    /**
     * Static, so it is shared by every instance and lasts as long as the process. It starts at 0,
     * so the first opening shows the first tab.
     */
    public static int selectedPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        ButterKnife.bind(this);

        setupAds();

        // Any failure while wiring the pager or tab strip is only logged, and the activity stays
        // open with whatever got set up.
        try {
            LogoPagerAdapter adapter = new LogoPagerAdapter(getSupportFragmentManager());
            pager.setAdapter(adapter);
            // Remember the selected page so it is restored next time
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    selectedPage = position;
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Only the one-argument callback above writes this value, so reopening the screen
            // returns to the page last reported there.
            if(selectedPage >= 0)
                pager.setCurrentItem(selectedPage);
            tab.setTextColorResource(R.color.White);
            // The tab strip builds its tabs from the pager's adapter, so this must run after
            // setAdapter.
            tab.setViewPager(pager);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.back)
    void onBackClicked(){
        finish();
    }

    @OnClick(R.id.bt_open_gallery)
    void openGallery(){
        // No Intent data is attached. The caller can only tell this apart from a back press by
        // checking the code.
        setResult(Constant.RESULT_OPEN_GALLERY_FROM_ACTI_LOGO);
        finish();
    }

    /**
     * Page order is fixed: 0 is online, 1 is downloaded and 2 is local. The three overrides below
     * must agree on it.
     */
    class LogoPagerAdapter extends FragmentPagerAdapter {

        public LogoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Gives a title for positions 0 to 2, and null for any other position.
         */
        @Override
        public CharSequence getPageTitle(int position) {

            switch (position) {
                case 0:
                    return "ONLINE";
                case 1:
                    return "DOWNLOADED";
                case 2:
                    return "LOCAL";
            }

            return null;
        }

        /**
         * Each call builds a new fragment. A position outside 0–2 returns null.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = LogoOnlineFragment.newInstance("25");
                    break;
                case 1:
                    fragment = LogoDownloadedFragment.newInstance();
                    break;
                case 2:
                    fragment = new LogoLocalFragment();
                    break;
            }
            return fragment;
        }

        /**
         * Must equal the number of cases handled in the two methods above.
         */
        @Override
        public int getCount() {
            return 3;
        }

    }
}
