/*
 * Hosts three sticker fragments in a swipeable ViewPager with a tab strip above it, and loads a
 * banner ad into the layout. onCreate loads the ad first. It then installs the pager adapter,
 * which decides which fragment and title belong to each tab, and attaches the tab strip to the
 * pager. A page-change listener stores the selected tab in a static field, and the next onCreate
 * reads it back. Because the field is static, a new instance of this activity in the same process
 * opens on the last tab the user chose.
 */
package com.ixvato.photopiclens.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.ixvato.photopiclens.AppResources;
import com.dravanex.nicecard.custom.PagerSlidingTabStrip;
import com.ixvato.photopiclens.fragment.StickerAssetFragment;
import com.ixvato.photopiclens.fragment.StickerLocalFragment;
import com.ixvato.photopiclens.fragment.StickerRemoteFragment;
import com.ixvato.photopiclens.utils.Utils;

/**
 * Activity showing the sticker fragments in tabs.
 * @see StickerRemoteFragment
 * @see StickerLocalFragment
 * @see StickerAssetFragment
 */
public class StickerActivity extends BaseActivity {
    private Context context;
    PagerSlidingTabStrip tabStrip;
    ViewPager pager;

    private AdView adView;
    /**
     * Last selected tab index. It is static, so it outlives this instance, and it defaults to 0,
     * the first tab. It is written only by onPageSelected and read at the end of setup in
     * onCreate.
     */
    public static int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout must be set before the findViewById calls below; otherwise they return null.
        setContentView(AppResources.Layout.activity_sticker);
        tabStrip = (PagerSlidingTabStrip) findViewById(AppResources.Id.indicator);
        pager = (ViewPager) findViewById(AppResources.Id.pager);
        // Builds and starts the banner ad. Failures are caught inside loadAd, so an ad problem
        // does not stop the pager setup.
        loadAd();
        try {
            StickerPagerAdapter pagerAdapter = new StickerPagerAdapter(getSupportFragmentManager());
            pager.setAdapter(pagerAdapter);

            // Only page selection matters here; the two scroll callbacks are intentionally empty.
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int i) {

                }

                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Remembers the tab so a later onCreate can reopen it.
                    currentPage = position;
                }
            });
            // Runs after setAdapter so the pager has pages to move to. For example, if the user
            // left on "Online" (2), the next open starts on page 2.
            if (currentPage >= 0)
            pager.setCurrentItem(currentPage);

            tabStrip.setTextColorResource(AppResources.ColorRes.white);
            // Attached after the adapter is set, because the strip builds its tabs from the
            // pager's adapter and getPageTitle.
            tabStrip.setViewPager(pager);
        } catch (Exception error) {
            // Any setup failure is printed, and the activity stays on screen with whatever was
            // configured before the exception.
            error.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the ad view before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }

    /**
     * load Ads
     */
    private void loadAd() {
        try {
            // Banner 50 dp high, using the placement id kept in Utils.
            adView = new AdView(this, Utils.FB_Placement_Banner_ID, AdSize.BANNER_HEIGHT_50);
            final LinearLayout adContainer = (LinearLayout) findViewById(AppResources.Id.adViewArea);
            adContainer.addView(adView);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // When no ad arrives, the container is made transparent so its background does
                    // not show as an empty bar.
                    adContainer.setBackgroundColor(Color.TRANSPARENT);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            // The load request is sent only after the listener is attached, so the error callback
            // cannot be missed.
            adView.loadAd();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Maps tab positions to fragments. FragmentPagerAdapter keeps created fragments in the
     * FragmentManager, so getItem runs only when a page's fragment does not exist yet.
     */
    class StickerPagerAdapter extends FragmentPagerAdapter {

        public StickerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Tab order is asset fragment (title "Local"), local fragment ("Saved"), remote
            // fragment ("Online"). It must match getPageTitle position for position.
            switch (position) {
                case 0:
                    return StickerAssetFragment.newInstance();
                case 1:
                    return StickerLocalFragment.newInstance();
                case 2:
                    return StickerRemoteFragment.newInstance("");
            }
            return null;
        }

        @Override
        public int getCount() {
            // Must equal the number of cases handled in getItem and getPageTitle. Any other
            // position falls through to null.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Local";
                case 1:
                    return "Saved";
                case 2:
                    return "Online";
            }
            return null;
        }
    }

    public void onBackClicked(View view) {
        // Closes the activity and returns to whatever screen started it.
        finish();
    }

}
