/*
 * Exercises the three background tabs, bundled, pattern and online, by tapping a grid cell and
 * checking the result code and the static Constants.bitmapBackground it fills. pick clears that
 * static, switches tabs through the indicator strip and finds the tab's fragment by the tag
 * FragmentPagerAdapter gives it. It then waits for the grid to fill and the activity to finish.
 * The online tests use Wait's servers and the API property they set.
 */
package com.ixvato.photopiclens.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ixvato.photopiclens.R;
import com.ixvato.photopiclens.Wait;
import com.ixvato.photopiclens.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundActivityTest {

    /** Opens the tab through the tab strip and taps the last cell of its grid once it holds {@code count}. */
    private BackgroundActivity pick(int tab, int count) {
        // Cleared so a bitmap left by an earlier test cannot satisfy the non-null check.
        Constants.bitmapBackground = null;
        BackgroundActivity a = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
        ((ViewGroup) a.findViewById(R.id.indicator)).getChildAt(tab).performClick();
        GridView grid = a.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab)
                .getView().findViewById(R.id.background_gv);
        Wait.until(() -> grid.getCount() == count);
        // Taps the last cell: with a count of 3 that is position 2.
        grid.performItemClick(null, count - 1, 0);
        Wait.until(a::isFinishing);
        assertNotNull(Constants.bitmapBackground);
        return a;
    }

    @Test
    public void bundledBackgroundComesBackWithOk() {
        assertEquals(Activity.RESULT_OK, shadowOf(pick(0, 3)).getResultCode());
        // A fixed pixel colour ties the result to the tapped cell's image rather than any bitmap.
        assertEquals(Color.rgb(206, 147, 216), Constants.bitmapBackground.getPixel(0, 0));
    }

    @Test
    public void patternComesBackWith2001() {
        // The pattern tab answers with its own result code instead of RESULT_OK.
        assertEquals(Constants.RESULT_SET_BACKGROUND_PATTERN, shadowOf(pick(1, 3)).getResultCode());
    }

    @Test
    public void onlineBackgroundIsDownloadedAndComesBackWithOk() throws Exception {
        Wait.cardServer();
        // The stub server lists two backgrounds, so the last cell is position 1.
        assertEquals(Activity.RESULT_OK, shadowOf(pick(2, 2)).getResultCode());
    }

    @Test
    public void onlineTabShowsTheServerErrorOnAnHttpError() throws Exception {
        Wait.cardServer();
        // Appending a path segment makes every API request miss, so the server answers with an
        // HTTP error.
        System.setProperty("nicecard.api", System.getProperty("nicecard.api") + "missing/");
        BackgroundActivity a = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
        ((ViewGroup) a.findViewById(R.id.indicator)).getChildAt(2).performClick();
        View message = a.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2")
                .getView().findViewById(R.id.message);
        Wait.until(() -> message.getVisibility() == View.VISIBLE);
        // Restores the plain server address, since the property is global and later tests read it.
        Wait.cardServer();
    }

    @Test
    public void droppedDownloadLeavesNoPartialBackground() throws Exception {
        ServerSocket server = Wait.cutServer();
        // Reports 20000 total, free and available blocks on external storage, so storage reads as
        // having room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 20000, 20000, 20000);
        BackgroundActivity a = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
        ((ViewGroup) a.findViewById(R.id.indicator)).getChildAt(2).performClick();
        GridView grid = a.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2")
                .getView().findViewById(R.id.background_gv);
        Wait.until(() -> grid.getCount() == 1);
        grid.performItemClick(null, 0, 0);
        // Waits for the latest dialog to close, which marks the end of the download attempt.
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Closing stops the cut server's thread.
        server.close();
        // The broken download must leave no file under its name in the background folder.
        assertFalse(new File(Constants.FolderBackground, "cut.png").exists());
    }
}
