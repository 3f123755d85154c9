/*
 * Opens the demo screen with two small PNGs for the card's front and back, waits until both image
 * views show a drawable, then taps Close and expects the screen to finish.
 */
package com.dravanex.nicecard.activity;

import static com.dravanex.nicecard.activity.Screens.png;
import static com.ixvato.photopiclens.Wait.until;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import com.dravanex.nicecard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {
    @Test
    public void demoShowsBothSidesAndCloses() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        Intent intent = new Intent().putExtra("pathDemoFront", png(new File(dir, "demo_front.png"), 90, 54).getPath())
                .putExtra("pathDemoBehind", png(new File(dir, "demo_behind.png"), 90, 54).getPath());
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class, intent).setup().get();
        ImageView front = activity.findViewById(R.id.viewDemoFrontCardImage);
        ImageView behind = activity.findViewById(R.id.viewDemoBehindCardImage);
        // Waiting on the drawables covers image loading that ends after setup returns.
        until(() -> front.getDrawable() != null && behind.getDrawable() != null);
        Screens.click(activity, "Close");
        // No wait is needed here, because the click finishes the activity at once.
        assertTrue(activity.isFinishing());
    }
}
