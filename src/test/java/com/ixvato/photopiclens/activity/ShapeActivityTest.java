/*
 * Checks the shape grid: bundled shapes from assets, shapes saved on disk, and pages fetched from
 * the card server when scrolling stops. The scroll listener is taken from the grid's shadow and
 * called with SCROLL_STATE_IDLE to stand in for the user stopping a scroll. pageSize is set after
 * setup to make pages small, and the error test points the API property at a bad path, then
 * restores it.
 */
package com.ixvato.photopiclens.activity;

import android.net.ConnectivityManager;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixvato.photopiclens.R;
import com.ixvato.photopiclens.Wait;
import com.ixvato.photopiclens.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShapeActivityTest {

    @Test
    public void listsBundledAndSavedShapesThenServerPagesAsTheListStops() throws Exception {
        Wait.cardServer();
        // Copies one bundled image into both the shape folder and its thumbnail folder under the
        // same name, so it appears as one saved shape with a thumb.
        for (String folder : new String[]{Constants.FolderShape, Constants.FolderThumbsShape}) {
            new File(folder).mkdirs();
            Files.copy(RuntimeEnvironment.getApplication().getAssets().open("shape/shape_category/star.png"),
                    new File(folder, "mine.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        ShapeActivity a = Robolectric.buildActivity(ShapeActivity.class).setup().get();
        // Two items per page; set after setup, it applies to the pages fetched later.
        a.pageSize = 2;
        GridView grid = a.findViewById(R.id.viewCrop_hrz_listview_shape);
        // 5 bundled, 1 saved (its thumb shown), and the footer
        Wait.until(() -> grid.getCount() == 7);
        // Position 5 follows the five bundled shapes, so it is the saved one; waits until its
        // thumb is decoded.
        Wait.until(() -> ((ImageView) grid.getChildAt(5).findViewById(R.id.item_shape_image)).getDrawable() != null);
        AbsListView.OnScrollListener scroll = shadowOf(grid).getOnScrollListener();
        scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The first stop fetches a page of two: 7 becomes 9.
        Wait.until(() -> grid.getCount() == 9);
        scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The next stop brings the count to 10.
        Wait.until(() -> grid.getCount() == 10);
    }

    @Test
    public void offlineAStoppedListKeepsTheShapesItHas() {
        ShapeActivity a = Robolectric.buildActivity(ShapeActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.viewCrop_hrz_listview_shape);
        Wait.until(() -> grid.getCount() > 1);
        int shown = grid.getCount();
        ShadowConnectivityManager network = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        // Clears both the active and the mobile network info, so the activity sees no connection.
        network.setActiveNetworkInfo(null);
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(grid).getOnScrollListener().onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // With no network a stop must neither add nor remove items.
        assertEquals(shown, grid.getCount());
    }

    @Test
    public void aPageTheServerFailsSaysSo() throws Exception {
        Wait.cardServer();
        // The extra path segment makes the page request fail at the server.
        System.setProperty("nicecard.api", System.getProperty("nicecard.api") + "gone/");
        ShapeActivity a = Robolectric.buildActivity(ShapeActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.viewCrop_hrz_listview_shape);
        shadowOf(grid).getOnScrollListener().onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The failure surfaces as a toast with the server error string.
        Wait.until(() -> a.getString(R.string.mess_error_server).equals(ShadowToast.getTextOfLatestToast()));
        // Restores the plain address for later tests.
        Wait.cardServer();
    }
}
