/*
 * Checks the sticker picker's bundled and online tabs, and the remote fragment used on its own.
 * start sets the static currentPage before building, so the activity starts on that tab, and
 * clears Constants.bitmapSticker; grid finds a tab's grid through the pager fragment's tag. A tap
 * must finish the activity with RESULT_OK and a non-null sticker bitmap. Online tests rely on
 * Wait.cardServer and restore its address after altering it.
 */
package com.ixvato.photopiclens.activity;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.GridView;

import com.ixvato.photopiclens.R;
import com.ixvato.photopiclens.Wait;
import com.ixvato.photopiclens.fragment.StickerRemoteFragment;
import com.ixvato.photopiclens.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    private StickerActivity start(int tab) {
        StickerActivity.currentPage = tab;
        // Cleared so a bitmap from an earlier test cannot satisfy the non-null check.
        Constants.bitmapSticker = null;
        return Robolectric.buildActivity(StickerActivity.class).setup().get();
    }

    private GridView grid(Activity a, int tab) {
        return a.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView().findViewById(R.id.sticker_gv);
    }

    private void tapAndExpectSticker(StickerActivity a, GridView grid) {
        grid.performItemClick(null, 0, 0);
        Wait.until(a::isFinishing);
        assertNotNull(Constants.bitmapSticker);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void bundledTabReturnsTheTappedSticker() {
        StickerActivity a = start(0);
        GridView grid = grid(a, 0);
        // The bundled tab holds three stickers; the first is tapped.
        Wait.until(() -> grid.getCount() == 3);
        tapAndExpectSticker(a, grid);
    }

    @Test
    public void onlineTabDownloadsTheTappedSticker() throws Exception {
        Wait.cardServer();
        StickerActivity a = start(2);
        GridView grid = grid(a, 2);
        // The stub server lists three stickers for the online tab.
        Wait.until(() -> grid.getCount() == 3);
        tapAndExpectSticker(a, grid);
        // 32 px wide on the server, 8 px of shadow each side as on the other tabs
        assertEquals(32 + 16, Constants.bitmapSticker.getWidth());
    }

    @Test
    public void onlineTabShowsTheServerErrorOnAnHttpError() throws Exception {
        Wait.cardServer();
        // A bad path segment makes the listing fail with an HTTP error.
        System.setProperty("nicecard.api", System.getProperty("nicecard.api") + "missing/");
        View message = start(2).getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2")
                .getView().findViewById(R.id.message);
        Wait.until(() -> message.getVisibility() == View.VISIBLE);
        // Restores the plain address for later tests.
        Wait.cardServer();
    }

    @Test
    public void remoteFragmentWithACategoryLoadsTheStickers() throws Exception {
        Wait.cardServer();
        Fragment f = StickerRemoteFragment.newInstance("25");
        // commitNow adds the fragment synchronously, so getView is ready on the next line.
        start(0).getFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        GridView grid = f.getView().findViewById(R.id.sticker_gv);
        // With category "25" the stub server gives three stickers.
        Wait.until(() -> grid.getCount() == 3);
    }
}
