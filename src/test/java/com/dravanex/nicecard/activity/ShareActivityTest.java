/*
 * Robolectric tests cover the share screen. start() writes two 90 by 54 PNG files to external
 * storage and passes their paths as the PathFront and PathBehind extras. The first test checks
 * both previews, then registers one mail app and checks the chooser that the share button starts.
 * The second checks the result codes set by the home and back buttons.
 */
package com.dravanex.nicecard.activity;

import static com.dravanex.nicecard.activity.Screens.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.dravanex.nicecard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    static ShareActivity start() throws Exception {
        // The external storage directory used for both images. png creates it if it is missing.
        File dir = Environment.getExternalStorageDirectory();
        Intent intent = new Intent().putExtra("PathFront", png(new File(dir, "front.png"), 90, 54).getPath())
                .putExtra("PathBehind", png(new File(dir, "behind.png"), 90, 54).getPath());
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void shareOffersBothCardsThroughTheProvider() throws Exception {
        ShareActivity activity = start();
        assertNotNull(((ImageView) activity.findViewById(R.id.shareFrontCardImage)).getDrawable());
        assertNotNull(((ImageView) activity.findViewById(R.id.shareBehindCardImage)).getDrawable());
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "Send";
        // Registers one app for multiple-image JPEG sends, so the share intent is aimed at its
        // package.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg"), mail);

        // Screens.click idles the looper, so the chooser has been started before it is read.
        Screens.click(activity.findViewById(R.id.share_onclick));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.example.mail", send.getPackage());
        // The files are offered as content URIs under the provider's external path, front first
        // and then behind, rather than as raw file paths.
        assertEquals(Arrays.asList(Uri.parse("content://com.dravanex.nicecard.provider/external/front.png"),
                Uri.parse("content://com.dravanex.nicecard.provider/external/behind.png")), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void homeGivesOkAndBackCancels() throws Exception {
        // Two separate activities let each button's result code and finishing state be checked
        // independently.
        ShareActivity home = start(), back = start();
        Screens.click(home.findViewById(R.id.share_ibt_home));
        Screens.click(back.findViewById(R.id.share_ibt_back));
        assertEquals(Activity.RESULT_OK, shadowOf(home).getResultCode());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        assertTrue(home.isFinishing() && back.isFinishing());
    }
}
