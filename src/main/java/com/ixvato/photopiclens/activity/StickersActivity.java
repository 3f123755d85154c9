/*
 * Shows one sticker fragment at a time inside a navigation drawer layout, and puts the selected
 * drawer item's title in the header. onCreate finds the drawer fragment declared in the layout and
 * hands it the DrawerLayout. From then on, the drawer's selection callback swaps fragments into
 * the container and updates the title. The back control opens the drawer first and closes the
 * activity only once the drawer is already open.
 */
package com.ixvato.photopiclens.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.ixvato.photopiclens.AppResources;
import com.ixvato.photopiclens.fragment.NavigationDrawerFragment;
import com.ixvato.photopiclens.fragment.StickerAssetFragment;
import com.ixvato.photopiclens.fragment.StickerLocalFragment;
import com.ixvato.photopiclens.fragment.StickerRemoteFragment;
import com.ixvato.photopiclens.model.NavigationItem;

public class StickersActivity extends BaseActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {
    private NavigationDrawerFragment drawerFragment;
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.activity_stickers);
        title = (TextView) findViewById(AppResources.Id.title_middle);
        LinearLayout rightArea = (LinearLayout) findViewById(AppResources.Id.title_right_area);
        // The right side of the shared title bar is not used on this screen.
        rightArea.setVisibility(View.GONE);
        drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(AppResources.Id.navigation_drawer);
        // Binds the drawer fragment to the DrawerLayout; from here on it sends selections to
        // onNavigationDrawerItemSelected.
        drawerFragment.setUp(AppResources.Id.navigation_drawer, (DrawerLayout) findViewById(AppResources.Id.drawer_layout));
        // Shows the first drawer item's title straight away.
        setTitle(0);
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        setTitle(position);
        switch (position) {
            case 0:
                fragmentManager
                        .beginTransaction()
                        .replace(AppResources.Id.stickers_container, StickerLocalFragment.newInstance())
                        .commit();
                break;
            case 1:
                fragmentManager
                        .beginTransaction()
                        .replace(AppResources.Id.stickers_container, StickerAssetFragment.newInstance())
                        .commit();
                break;
            case 2:
                fragmentManager
                        .beginTransaction()
                        .replace(AppResources.Id.stickers_container, StickerRemoteFragment.newInstance(""))
                        .commit();
                break;
        }

    }

    @Override
    public void setTitle(int number) {
        if (drawerFragment != null) {
            NavigationItem item = drawerFragment.getItem(number);
            if (item != null) {
                title.setText(item.getTitle());
            }
        }
    }
    public void onClickedBack(View v) {
        // First press opens the drawer; a press while it is open finishes the activity.
        if (!drawerFragment.isDrawerOpen()) {
            drawerFragment.openDrawer();
        } else {
            finish();
        }
    }
}
