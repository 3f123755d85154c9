/*
 * Drives the crop screen under Robolectric. A finished crop must come back as a PNG with the
 * requested aspect ratio, and tapping Done before any image has loaded must cancel.
 */
package com.dravanex.nicecard.activity;

import static com.dravanex.nicecard.activity.Screens.png;
import static com.ixvato.photopiclens.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.dravanex.nicecard.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {
    @Test
    public void cropAtFixedRatioReturnsPngOfThatRatio() throws Exception {
        File photo = png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"), 400, 300);
        // A 400 by 300 photo cropped at 2:1 should give, for example, 400 by 200, so the check
        // below allows 0.05 either side of 2.0 for rounding.
        Intent intent = new Intent().putExtra("image_path_crop", photo.getPath()).putExtra("ratioX", 2).putExtra("ratioY", 1);
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // The wait ends once the screen has set the static Utils.mBmLastCrop.
        until(() -> Utils.mBmLastCrop != null);
        // Advances the main looper's clock by 300 ms, so delayed posted work runs before Done is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Screens.click(activity, "Done");
        until(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        BitmapFactory.Options crop = new BitmapFactory.Options();
        BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("image_path_crop"), crop);
        assertEquals("image/png", crop.outMimeType);
        assertEquals(2.0, crop.outWidth / (double) crop.outHeight, 0.05);
    }

    @Test
    public void doneBeforeTheImageLoadsReturnsNoCrop() {
        // No file exists at this path, so the image never loads and Done has nothing to crop.
        Intent intent = new Intent().putExtra("image_path_crop", "/missing.png");
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        Screens.click(activity, "Done");
        until(activity::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
