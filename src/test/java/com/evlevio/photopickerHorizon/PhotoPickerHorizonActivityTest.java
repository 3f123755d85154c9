/*
 * Drives the horizon photo picker against three stored images, where A is oldest, C newest and C
 * the only PNG, and checks the list of paths it returns. setUp reinstalls the store and turns the
 * camera off before each test, so only the capture test turns it back on. Settings reach the
 * picker both through the intent builder and through raw extras. The assertions rely on the newest
 * image being first in the full grid, so position 0 is C.
 */
package com.evlevio.photopickerHorizon;

import static com.evlevio.photopicker.TestMediaStore.open;
import static com.evlevio.photopicker.TestMediaStore.result;
import static com.evlevio.photopicker.TestMediaStore.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.photopicker.ImageConfig;
import com.evlevio.photopicker.TestMediaStore;
import com.evlevio.photopickerHorizon.intent.PhotoPickerIntentHorizon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerHorizonActivityTest {
    private static final String A = "/sdcard/DCIM/a.jpg", B = "/sdcard/DCIM/b.jpg", C = "/sdcard/Pictures/c.png";
    private final PhotoPickerIntentHorizon intent = new PhotoPickerIntentHorizon(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        TestMediaStore.install(A, B, C);
        intent.setShowCamera(false);
    }

    @Test
    public void singlePickInAFolderReturnsTappedPhoto() throws Exception {
        intent.setSelectMode(SelectMode.SINGLE);
        PhotoPickerHorizonActivity activity = open(PhotoPickerHorizonActivity.class, intent);
        ListView folders = activity.findViewById(R.id.lvFolder);
        folders.performItemClick(null, 2, 2);
        // Gives the folder switch 100 ms of looper time to reload the grid before its count is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Only DCIM holds two images, so the folder at list position 2 is DCIM; in it position 1
        // is A, the older of the two.
        assertEquals(2, ((GridView) activity.findViewById(R.id.grid)).getCount());
        tap(activity, 1);
        assertEquals(Arrays.asList(A), result(activity));
    }

    @Test
    public void multiPickUpToTheLimitWhereAStripTapRemovesOne() throws Exception {
        intent.setSelectMode(SelectMode.MULTI);
        // The limit goes in as a raw extra next to the builder's settings.
        intent.putExtra("max_select_count", 2);
        PhotoPickerHorizonActivity activity = open(PhotoPickerHorizonActivity.class, intent);
        tap(activity, 1, 1, 2, 0);
        // The limit message is formatted with the limit, so the toast must match it exactly,
        // proving one of the four taps was refused.
        assertEquals(activity.getString(R.string.msg_amount_limit, 2), ShadowToast.getTextOfLatestToast());
        AdapterView<?> strip = activity.findViewById(R.id.activity_choose_photo_hlv_image);
        strip.performItemClick(null, 0, 0);
        // The toolbar index reads selected/limit, so removing one of two leaves "1/2".
        assertEquals("1/2", ((TextView) activity.findViewById(R.id.view_toolbar_tv_index)).getText().toString());
        activity.findViewById(R.id.btnDone).performClick();
        assertEquals(Arrays.asList(A), result(activity));
    }

    @Test
    public void cameraCaptureIsReturnedInSingleMode() throws Exception {
        // A fake activity with an IMAGE_CAPTURE filter in the DEFAULT category gives the capture
        // intent somewhere to resolve.
        ComponentName camera = new ComponentName("cam", "cam.Camera");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(camera, filter);
        intent.setSelectMode(SelectMode.SINGLE);
        intent.setShowCamera(true);
        PhotoPickerHorizonActivity activity = open(PhotoPickerHorizonActivity.class, intent);
        View button = activity.findViewById(R.id.btnCapture);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera answers RESULT_OK with no data, so the returned path must be one the picker
        // chose itself; the assertion requires it to lie under external storage's DCIM folder.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        String path = result(activity).get(0);
        assertTrue(path.startsWith(new File(Environment.getExternalStorageDirectory(), "DCIM").getPath()));
    }

    @Test
    public void imageConfigFiltersByTypeAlone() throws Exception {
        ImageConfig config = new ImageConfig();
        // C is the only PNG, so after filtering position 0 is C whatever the sort order.
        config.mimeTypes = new String[]{"image/png"};
        intent.putExtra("image_config", config);
        PhotoPickerHorizonActivity activity = open(PhotoPickerHorizonActivity.class, intent);
        tap(activity, 0);
        assertEquals(Arrays.asList(C), result(activity));
    }

    @Test
    public void intentWithoutExtrasPicksOne() throws Exception {
        // A plain intent with no extras: one tap ends the picker and returns C, so by default it
        // picks a single image and position 0 is an image, not a camera cell.
        PhotoPickerHorizonActivity activity = open(PhotoPickerHorizonActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhotoPickerHorizonActivity.class));
        tap(activity, 0);
        assertEquals(Arrays.asList(C), result(activity));
    }

    @Test
    public void backCancels() throws Exception {
        intent.setSelectMode(SelectMode.SINGLE);
        PhotoPickerHorizonActivity activity = open(PhotoPickerHorizonActivity.class, intent);
        activity.findViewById(R.id.btnBack).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
