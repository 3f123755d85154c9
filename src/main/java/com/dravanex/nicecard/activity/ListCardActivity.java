/*
 * Shows card templates grouped by category as swipeable tabs. Categories come from the
 * application's cache or from a getCategoryCard request, and LoadTabsTask then builds one
 * CardFragment for each category that has cards and attaches the pager to the tab layout. With no
 * connection it shows a single Offline tab built from locally stored cards instead. loadCategories
 * shows a loading dialog first, and each of its branches hides it when done.
 */
package com.dravanex.nicecard.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dravanex.nicecard.MyApplication;
import com.dravanex.nicecard.R;
import com.dravanex.nicecard.fragment.CardFragment;
import com.dravanex.nicecard.fragment.CardOfflineFragment;
import com.dravanex.nicecard.model.Category;
import com.dravanex.nicecard.network.MyResponse;
import com.dravanex.nicecard.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class ListCardActivity extends BaseActivity {
    @Bind(R.id.tabs)
    public TabLayout tabLayout;
    @Bind(R.id.viewpager)
    public ViewPager viewPager;

    private CategoryPagerAdapter pagerAdapter;
    private List<Category> categories = new ArrayList<>();

    public CardFragment cardFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_card);
        ButterKnife.bind(this);
        // When the application reports ready, the ad area is hidden rather than filled.
        if (MyApplication.getInstance().isReady())
            ((LinearLayout) findViewById(R.id.adsLayout)).setVisibility(View.GONE);
        else setupAds();
        // For the admin build the list is cleared and a separate request is queued; loadCategories
        // then also finds the list empty and queues its own, so two requests run.
        if (Utils.is_build_for_admin) {
            loadCategoriesForAdmin();
        } else {
            if (MyApplication.getInstance().categories != null && MyApplication.getInstance().categories.size() > 0) {
                // This takes the application's own list rather than a copy, so any later change to
                // categories here also changes that cache.
                categories = MyApplication.getInstance().categories;
            }
        }
        loadCategories();
        tabLayout.setTabTextColors(getResources().getColor(R.color.white_pressed), Color.WHITE);
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
    }

    private void loadCategoriesForAdmin() {
        try {
            categories.clear();
            // A response counts as a success only when status is 0 and data is non-empty. Failures
            // are ignored and leave the list empty. A list that loadCategories' own request has
            // already filled is left as it is.
            MyApplication.getInstance().getApi().getCategoryCard(Utils.getToken(), 2).enqueue(new Callback<MyResponse<Category>>() {
                @Override
                public void onResponse(Call<MyResponse<Category>> call, Response<MyResponse<Category>> response) {
                    if (categories.isEmpty() && response.body() != null && response.body().getStatus() == 0 && response.body().getData() != null && response.body().getData().size() > 0) {
                        categories.addAll(response.body().getData());
                    }
                }

                @Override
                public void onFailure(Call<MyResponse<Category>> call, Throwable t) {

                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void loadCategories() {
        showLoading();
        if (Utils.hasInternetConnect(this)) {
            // A non-empty list, cached or not, skips the network and goes straight to building
            // tabs.
            if (categories != null && categories.size() > 0) {
                new LoadTabsTask().execute();
            } else {
                MyApplication.getInstance().getApi().getCategoryCard(Utils.getToken(), 2).enqueue(new Callback<MyResponse<Category>>() {
                    @Override
                    public void onResponse(Call<MyResponse<Category>> call, Response<MyResponse<Category>> response) {
                        Log.d("get cate card", "success: " + (response.body() != null ? response.body().getData() : null));
                        // Only status 0 with a non-empty data list builds tabs; any other reply
                        // just hides the loading dialog and no tabs appear.
                        if (response.body() != null && response.body().getStatus() == 0 && response.body().getData() != null && response.body().getData().size() > 0) {
                            // Clearing first replaces anything the admin request may already have
                            // added.
                            categories.clear();
                            categories.addAll(response.body().getData());
                            new LoadTabsTask().execute();
                        } else {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(Call<MyResponse<Category>> call, Throwable t) {
                        hideLoading();
                    }
                });
            }
        } else {
            List list = realmManager.getMyCards(false);
            // Offline, the tabs depend only on locally stored cards: at least one gives a single
            // Offline tab, none leaves the pager without an adapter.
            if (list != null && list.size() > 0) {
                CategoryPagerAdapter offlinePager = new CategoryPagerAdapter(getSupportFragmentManager());
                offlinePager.addFragment(CardOfflineFragment.newInstance(), "Offline");
                viewPager.setAdapter(offlinePager);
                tabLayout.setupWithViewPager(viewPager);
            }
            hideLoading();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to cardFragment when it is set, and super is then skipped.
        if (cardFragment != null) {
            cardFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    class CategoryPagerAdapter extends FragmentPagerAdapter {
        /**
         * fragments and titles are parallel lists; addFragment appends to both, so title i names
         * fragment i.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    public class LoadTabsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Runs on the background thread and only fills pagerAdapter; attaching it to the views
            // is left to showTabs on the main thread.
            return buildTabs(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            showTabs(result);
        }

        protected Void buildTabs(Void... params) {
            pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
            for (int i = 0; i < categories.size(); i++) {
                // Categories with no cards get no tab, so the tab count can be lower than the
                // category count. Example: categories with 5, 0 and 2 cards give two tabs.
                if (categories.get(i).getCards().size() > 0) {
                    pagerAdapter.addFragment(CardFragment.newInstance(categories.get(i)), categories.get(i).getNameType());
                }
            }
            return null;
        }

        protected void showTabs(Void result) {
            // The limit is the category count, which is at least the number of pages, so every
            // page is kept alive.
            viewPager.setOffscreenPageLimit(categories.size());
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            hideLoading();
        }
    }
}
