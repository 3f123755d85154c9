/*
 * Robolectric tests cover the photo picker over a fake media store holding A, B and C, which setUp
 * installs before each test. open launches the picker with an intent, tap selects grid positions,
 * and result reads the returned paths. The grid lists newest first: position 0 is C and 1 is B, as
 * the single-pick and no-extras tests show. The tests cover single and multiple selection, the
 * selection limit, the full-photo rule, image-config filtering and cancelling.
 */
package com.evlevio.photopicker;

import static com.evlevio.photopicker.TestMediaStore.open;
import static com.evlevio.photopicker.TestMediaStore.result;
import static com.evlevio.photopicker.TestMediaStore.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evlevio.photopickerHorizon.SelectMode;
import com.evlevio.photopickerHorizon.intent.PhotoPickerIntentPortrait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {
    private static final String A = "/sdcard/DCIM/a.jpg", B = "/sdcard/DCIM/b.jpg", C = "/sdcard/Pictures/c.png";
    /**
     * A fresh intent for each test, configured with a select mode and extras before open.
     */
    private final PhotoPickerIntentPortrait intent = new PhotoPickerIntentPortrait(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        TestMediaStore.install(A, B, C);
    }

    @Test
    public void singlePickReturnsTappedPhotoNewestFirst() throws Exception {
        intent.setSelectMode(SelectMode.SINGLE);
        PhotoPickerActivity activity = open(PhotoPickerActivity.class, intent);
        // Position 1 holds B, the second-newest photo.
        tap(activity, 1);
        assertEquals(Arrays.asList(B), result(activity));
    }

    @Test
    public void multiPickReturnsChosenPathsInOrderUpToTheLimit() throws Exception {
        intent.setSelectMode(SelectMode.MULTI);
        intent.putExtra("max_select_count", 2);
        PhotoPickerActivity activity = open(PhotoPickerActivity.class, intent);
        // The result is A then C, so the order in which photos were chosen is kept. Picking past
        // the limit of two raises the limit toast instead of adding the photo.
        tap(activity, 2, 2, 0, 1);
        assertEquals(activity.getString(R.string.msg_amount_limit, 2), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btnDone).performClick();
        assertEquals(Arrays.asList(A, C), result(activity));
    }

    @Test
    public void addFullPhotoHoldsDoneUntilMaxAreChosen() throws Exception {
        intent.setSelectMode(SelectMode.MULTI);
        intent.putExtra("max_select_count", 2);
        intent.putExtra("is_add_full_photo", true);
        PhotoPickerActivity activity = open(PhotoPickerActivity.class, intent);
        // With the full-photo flag, one pick out of the maximum of two is not enough. Done only
        // shows a message and the picker stays open.
        tap(activity, 0);
        activity.findViewById(R.id.btnDone).performClick();
        assertEquals(activity.getString(R.string.msg_add_full_photo, 2), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void imageConfigFiltersBySizeAndType() throws Exception {
        ImageConfig config = new ImageConfig();
        config.width = 200;
        config.mimeTypes = new String[]{"image/jpeg"};
        intent.putExtra("image_config", config);
        PhotoPickerActivity activity = open(PhotoPickerActivity.class, intent);
        // Only B passes both the width and JPEG filters, so it alone sits at position 0.
        tap(activity, 0);
        assertEquals(Arrays.asList(B), result(activity));
    }

    @Test
    public void imageConfigFiltersByTypeAlone() throws Exception {
        ImageConfig config = new ImageConfig();
        config.mimeTypes = new String[]{"image/png"};
        intent.putExtra("image_config", config);
        PhotoPickerActivity activity = open(PhotoPickerActivity.class, intent);
        // Filtering by PNG alone leaves C at position 0.
        tap(activity, 0);
        assertEquals(Arrays.asList(C), result(activity));
    }

    @Test
    public void intentWithoutExtrasPicksOne() throws Exception {
        // With no extras at all, the picker still returns the single tapped photo, C, the newest.
        PhotoPickerActivity activity = open(PhotoPickerActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class));
        tap(activity, 0);
        assertEquals(Arrays.asList(C), result(activity));
    }

    @Test
    public void backCancels() throws Exception {
        intent.setSelectMode(SelectMode.SINGLE);
        PhotoPickerActivity activity = open(PhotoPickerActivity.class, intent);
        activity.findViewById(R.id.btnBack).performClick();
        // The back button finishes with RESULT_CANCELED, so no paths are returned.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
