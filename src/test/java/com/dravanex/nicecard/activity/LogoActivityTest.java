/*
 * Robolectric tests, with native graphics, for the logo picker, run against a card server started
 * once for the class. The `pick` helper opens one tab of the pager, waits for its grid to fill,
 * and clicks an item. The test then expects the picked bitmap in the static
 * `ProcessBitmap.bitmapSticker` and the screen finishing with `RESULT_OK`. Tab 0 lists logos from
 * the server, tab 1 lists files already in `Constant.FOLDER_LOGO`, and tab 2 lists bundled logos.
 * The widths each test asserts tell the sources apart. The cut-off test swaps in a server that
 * breaks the download and restores the normal one afterwards.
 */
package com.dravanex.nicecard.activity;

import static com.dravanex.nicecard.activity.Screens.png;
import static com.ixvato.photopiclens.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.widget.GridView;

import com.dravanex.nicecard.R;
import com.dravanex.nicecard.utils.Constant;
import com.dravanex.nicecard.utils.ProcessBitmap;

import com.ixvato.photopiclens.Wait;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.net.ServerSocket;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogoActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Wait.cardServer();
    }

    /** Opens the screen on a tab and picks the grid's item at position once the grid holds count items. */
    static void pick(int tab, int count, int position) throws Exception {
        // Cleared first so that a bitmap left by an earlier test cannot satisfy the width
        // assertions.
        ProcessBitmap.bitmapSticker = null;
        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
        Screens.click(activity.tab.getChildAt(tab));
        // `FragmentPagerAdapter` tags its pages as `android:switcher:<pager id>:<position>`, which
        // is how the grid of the chosen tab is found.
        GridView grid = activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab)
                .getView().findViewById(R.id.sticker_gv);
        // The grid fills asynchronously. Clicking before it holds `count` items could hit a
        // position that is not there yet.
        until(() -> grid.getCount() == count);
        grid.performItemClick(null, position, 0);
        until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void onlineLogoIsDownloadedAndHandedOver() throws Exception {
        // Removing the file first means the later `exists` check proves that the download wrote
        // it.
        new File(Constant.FOLDER_LOGO, "st2.png").delete();
        // Registers block counts for external storage so that space queries on that directory
        // return non-zero figures.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // On the online tab, waits for 2 logos and picks the second, the one expected to be saved
        // as `st2.png`.
        pick(0, 2, 1);
        assertEquals(32, ProcessBitmap.bitmapSticker.getWidth());
        assertTrue(new File(Constant.FOLDER_LOGO, "st2.png").exists());
    }

    @Test
    public void downloadedLogoIsHandedOver() throws Exception {
        File folder = new File(Constant.FOLDER_LOGO);
        // Empties the folder so the downloaded tab holds exactly the one file written below. The
        // `exists` guard avoids calling `listFiles` on a missing folder.
        if (folder.exists()) for (File file : folder.listFiles()) file.delete();
        // Width 31 marks this bitmap apart from the 32-wide online logo and the 64-wide bundled
        // one.
        png(new File(folder, "mine.png"), 31, 17);
        pick(1, 1, 0);
        assertEquals(31, ProcessBitmap.bitmapSticker.getWidth());
    }

    @Test
    public void bundledLogoIsHandedOverFromTheLocalTab() throws Exception {
        pick(2, 3, 2);
        assertEquals(64, ProcessBitmap.bitmapSticker.getWidth());
    }

    @Test
    public void logoDownloadCutOffLeavesNoFile() throws Exception {
        // This server breaks the logo download. The socket is kept so it can be closed and the
        // normal server restarted for later tests.
        ServerSocket server = Wait.cutServer();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
        GridView grid = activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0")
                .getView().findViewById(R.id.sticker_gv);
        until(() -> grid.getCount() == 1);
        grid.performItemClick(null, 0, 0);
        // Waits for the latest dialog to close, meaning the failed download has been handled.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        server.close();
        Wait.cardServer();
        // A download cut short must not leave a partial `cut.png` behind.
        assertFalse(new File(Constant.FOLDER_LOGO, "cut.png").exists());
    }

    @Test
    public void galleryGives1009() {
        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
        Screens.click(activity.findViewById(R.id.bt_open_gallery));
        // The gallery button finishes with result code 1009 instead of `RESULT_OK`.
        // `MainActivityTest` shows the editor answering that code by opening the photo picker.
        assertEquals(1009, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
