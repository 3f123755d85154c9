/*
 * Robolectric checks of StickersActivity. With one sticker file placed in Constants.FolderSticker,
 * the first screen, titled Recent Picks, lists exactly that file. Choosing drawer row 1 retitles
 * the screen Local and shows three stickers, and tapping one sets Constants.bitmapSticker and sets
 * the result to RESULT_OK. A second test checks that Back, with the drawer shut, first shows the
 * drawer and only a second Back finishes.
 */
package com.ixvato.photopiclens.activity;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravanex.nicecard.activity.Screens;
import com.ixvato.photopiclens.R;
import com.ixvato.photopiclens.Wait;
import com.ixvato.photopiclens.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StickersActivityTest {

    @Test
    public void drawerShowsSavedStickersThenBundledOnesAndATapReturnsIt() throws Exception {
        // A fresh test environment may lack the folder, and Files.copy fails when the target's
        // parent does not exist.
        new File(Constants.FolderSticker).mkdirs();
        // A bundled asset is copied in as saved.png, so the recent list has one known entry;
        // REPLACE_EXISTING lets a rerun overwrite it.
        Files.copy(RuntimeEnvironment.getApplication().getAssets().open("sticker/sticker_items/sticker_1.png"),
                new File(Constants.FolderSticker, "saved.png").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        StickersActivity a = Robolectric.buildActivity(StickersActivity.class).setup().get();
        TextView title = a.findViewById(R.id.title_middle);
        assertEquals("Recent Picks", title.getText().toString());
        // The count is waited for rather than read once, so the test still passes if the grid is
        // filled after setup returns.
        Wait.until(() -> ((GridView) a.findViewById(R.id.sticker_gv)).getCount() == 1);

        ((ListView) a.findViewById(R.id.navigation_drawer)).performItemClick(null, 1, 1);
        assertEquals("Local", title.getText().toString());
        Wait.until(() -> ((GridView) a.findViewById(R.id.sticker_gv)).getCount() == 3);
        GridView grid = a.findViewById(R.id.sticker_gv);
        // The grid must be showing and measured before the tap below.
        Wait.until(() -> grid.isShown() && grid.getWidth() > 0 && grid.getHeight() > 0);
        // Cleared first, so the assertion below proves that this tap set it.
        Constants.bitmapSticker = null;
        ((GridView) a.findViewById(R.id.sticker_gv)).performItemClick(null, 2, 0);
        assertNotNull(Constants.bitmapSticker);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void backOpensTheShutDrawerThenLeaves() {
        StickersActivity a = Robolectric.buildActivity(StickersActivity.class).setup().get();
        View drawer = a.findViewById(R.id.navigation_drawer);
        ((ListView) drawer).performItemClick(null, 1, 1);
        assertFalse(drawer.isShown());
        // The first Back is expected to reopen the drawer and keep the activity; only the second
        // may finish it.
        Screens.click(a, "Back");
        assertTrue(drawer.isShown());
        assertFalse(a.isFinishing());
        Screens.click(a, "Back");
        assertTrue(a.isFinishing());
    }
}
