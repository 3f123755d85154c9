/*
 * Builds the navigation drawer's list with two fixed entries and reports the selected position to
 * the host activity, which must implement NavigationDrawerCallbacks. The selection lives in
 * currentPosition, is saved across recreation under "selected_navigation_drawer_position", and is
 * re-applied when the list is built. The activity must call setUp after its views exist to connect
 * the DrawerLayout; until then, null checks skip every drawer operation. At setup the drawer opens
 * by itself only when the "navigation_drawer_learned" preference is false and the fragment is not
 * being restored.
 */
package com.ixvato.photopiclens.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.ixvato.photopiclens.AppResources;
import com.ixvato.photopiclens.adapter.DrawerAdapter;
import com.ixvato.photopiclens.model.NavigationItem;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerFragment extends Fragment {

    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    /**
     * Read from the default shared preferences in onCreate. Nothing in this class writes it.
     */
    private boolean userLearnedDrawer;
    /**
     * True only when restoring from saved state. It keeps setUp from opening the drawer
     * automatically after the activity is recreated.
     */
    private boolean fromSavedInstanceState;
    private int currentPosition = 0;

    private NavigationDrawerCallbacks callbacks;

    private ListView listView;
    private DrawerLayout drawerLayout;
    private View drawerView;
    DrawerAdapter adapter;
    List<NavigationItem> items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("navigation_drawer_learned", false);

        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
            fromSavedInstanceState = true;
        }
        // Runs before onCreateView, so listView and drawerLayout are still null here. The only
        // effect is the callback, set in onAttach, which reports the restored position or the
        // default 0.
        selectItem(currentPosition);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout root is the ListView itself, so the inflated view is also the one returned.
        listView = (ListView) inflater.inflate(AppResources.Layout.fragment_navigation_drawer, container, false);

        items = new ArrayList<>();
        // The ids are the strings "1" and "2", while selection uses the zero-based positions 0 and
        // 1.
        NavigationItem navi1 = new NavigationItem();
        navi1.setId("1");
        navi1.setTitle("Recent Picks");
        navi1.setSelected(false);
        navi1.setIcon(AppResources.Drawable.ic_favorite);
        items.add(navi1);

        NavigationItem navi2 = new NavigationItem();
        navi2.setId("2");
        navi2.setTitle("Local");
        navi2.setSelected(false);
        navi2.setIcon(AppResources.Drawable.ic_favorite);
        items.add(navi2);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                selectItem(position);
            }
        });

        adapter = new DrawerAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        // Re-applies the saved selection, because selectItem ran in onCreate before the list
        // existed.
        listView.setItemChecked(currentPosition, true);

        // A hook called once the list and adapter are in place. Its body here is empty.
        onDrawerReady();

        return listView;
    }

    public void onDrawerReady(){

    }

    public boolean isDrawerOpen() {
        // Returns false before setUp has supplied the layout.
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
    }

    public void openDrawer() {
        // isShown is true only when the layout and all of its ancestors are visible. Otherwise the
        // call is silently skipped.
        if (drawerLayout != null && drawerLayout.isShown()) {
            drawerLayout.openDrawer(drawerView);
        }
    }

    /**
     * Returns null when the list has not been built yet, or when the index is at or past the end.
     * For example, index 2 with two items returns null.
     */
    public NavigationItem getItem(int index){
        if(items==null || items.size()<=index) return  null;
        return items.get(index);
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout) {

        // The id is looked up in the activity's view tree, so this must be called after the
        // activity has set its content view.
        drawerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        this.drawerLayout.setDrawerShadow(AppResources.Drawable.drawer_shadow, Gravity.START);
        if (!userLearnedDrawer && !fromSavedInstanceState) {
            this.drawerLayout.openDrawer(drawerView);
        }

        // Every listener method is empty, so drawer movements cause no side effects here.
        this.drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View v) {
            }

            @Override
            public void onDrawerClosed(View v) {
            }

            @Override
            public void onDrawerStateChanged(int state) {
            }
        });
    }

    /**
     * Stores the position, checks the row, closes the drawer and then notifies the activity. Each
     * UI step is skipped while its view is still null.
     */
    private void selectItem(int position) {
        currentPosition = position;

        if (listView != null) {
            listView.setItemChecked(position, true);
        }

        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawerView);
        }

        if (callbacks != null) {
            callbacks.onNavigationDrawerItemSelected(position);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails as soon as the fragment is attached, with a clearer message, if the host
            // activity does not implement the callback interface.
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that selections made after detaching do not reach the old activity.
        callbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Read back in onCreate to restore the selection.
        savedInstanceState.putInt("selected_navigation_drawer_position", currentPosition);
    }

}
