/*
 * A Robolectric test shows the demo dialog over a plain host activity, with two asset image URIs.
 * It waits until both progress views are GONE, which marks loading as finished, then checks that
 * both images received drawables and that the done button dismisses the dialog.
 */
package com.dravanex.nicecard.dialog;

import android.app.Activity;
import android.view.View;

import com.dravanex.nicecard.R;
import com.ixvato.photopiclens.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class CardDemoDialogTest {

    @Test
    public void showsBothDemoImagesAndDoneCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CardDemoDialog dialog = new CardDemoDialog(host, "file:///android_asset/logo/image/logo_1.png",
                "file:///android_asset/logo/image/logo_2.png");
        dialog.show();
        // Both spinners must be hidden before the images are checked. Checking earlier could see a
        // drawable that is not set yet.
        Wait.until(() -> dialog.frontProgress.getVisibility() == View.GONE && dialog.behindProgress.getVisibility() == View.GONE);
        assertNotNull(dialog.frontCardImage.getDrawable());
        assertNotNull(dialog.behindCardImage.getDrawable());
        dialog.findViewById(R.id.view_demo_ibt_done).performClick();
        assertFalse(dialog.isShowing());
    }
}
