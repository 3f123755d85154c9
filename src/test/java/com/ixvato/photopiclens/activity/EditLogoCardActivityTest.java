/*
 * Runs the same tests on both the portrait and the landscape logo editor through the parameterised
 * runner. start writes a 60 x 60 solid blue PNG to a temp file and opens the editor on its path,
 * with the landscape flag matching the class. done idles a second, clicks Done through Screens,
 * waits for the finish and decodes the PNG whose path came back under edit_result. Between the
 * two, tests change the border, colour or shape, then read pixels of the saved image.
 */
package com.ixvato.photopiclens.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;

import com.dravanex.nicecard.activity.Screens;
import com.ixvato.photopiclens.R;
import com.ixvato.photopiclens.Wait;
import com.ixvato.photopiclens.utils.StorageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditLogoCardActivityTest {
    /**
     * The name pattern labels each run with its editor class.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> editors() {
        // One array per run, holding the constructor's only argument.
        return Arrays.asList(new Object[]{EditLogoCardActivity.class}, new Object[]{EditLogoCardLanscapeActivity.class});
    }

    private final Class<? extends Activity> editor;
    private Activity activity;

    public EditLogoCardActivityTest(Class<? extends Activity> editor) {
        this.editor = editor;
    }

    /** Starts the editor as the app does, on a 60 x 60 blue photo. */
    private void start() throws Exception {
        Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("path_photo", file.getPath())
                .putExtra("screen_landscape", editor == EditLogoCardLanscapeActivity.class);
        activity = Robolectric.buildActivity(editor, intent).setup().get();
    }

    /** Done, then the saved image. */
    private Bitmap done() throws Exception {
        // Gives the editor's posted work a second of looper time before Done is pressed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.click(activity, "Done");
        Wait.until(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getStringExtra("edit_result");
        // The path must be an existing PNG; otherwise decodeFile would give null and later checks
        // would fail less clearly.
        assertTrue(path.endsWith(".png") && new File(path).exists());
        return BitmapFactory.decodeFile(path);
    }

    @Test
    public void doneWithoutChangesSavesThePhoto() throws Exception {
        start();
        Bitmap saved = done();
        // With no border or shape the saved image keeps the photo's 60 px width and colour.
        assertEquals(60, saved.getWidth());
        assertEquals(Color.BLUE, saved.getPixel(30, 30));
    }

    @Test
    public void theSavedImageLiesInTheAppFolder() throws Exception {
        start();
        done();
        String path = shadowOf(activity).getResultIntent().getStringExtra("edit_result");
        // The trailing slash stops a sibling folder that shares the prefix from passing.
        assertTrue(path.startsWith(StorageHelper.getInstance(activity).getIxvatoFolder() + "/"));
    }

    @Test
    public void borderWidthAndColourShowInTheSavedImage() throws Exception {
        start();
        ((SeekBar) activity.findViewById(R.id.seekBar_border_bitmap)).setProgress(10);
        // the first band of the main palette is red
        activity.findViewById(R.id.color_picker_main_color)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 2, 0));
        Bitmap saved = done();
        // The border is 10 px on each side: 60 + 2 * 10 = 80.
        assertEquals(80, saved.getWidth());
        // Column 9 is the border's last column and holds the palette colour; column 10 is the
        // photo's first, still blue.
        assertEquals(0xFFF44336, saved.getPixel(9, 40));
        assertEquals(Color.BLUE, saved.getPixel(10, 40));
    }

    @Test
    public void aChosenShapeMasksThePhoto() throws Exception {
        start();
        GridView grid = (GridView) ((ViewGroup) activity.findViewById(R.id.acti_edit_layout_shape)).getChildAt(0);
        // Looks up circle.svg's index in the shape asset list, so the test does not depend on the
        // list's order.
        grid.performItemClick(null, Arrays.asList(activity.getAssets().list("shape/shape_items")).indexOf("circle.svg"), 0);
        Bitmap saved = done();
        // Outside the circle the corner is transparent, the centre keeps the photo's blue, and two
        // pixels below the top centre is white rather than blue.
        assertEquals(Color.TRANSPARENT, saved.getPixel(0, 0));
        assertEquals(Color.BLUE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertEquals(Color.WHITE, saved.getPixel(saved.getWidth() / 2, 2));
    }

    @Test
    public void backCancels() throws Exception {
        start();
        Screens.click(activity, "Back");
        assertTrue(activity.isFinishing());
        // Back finishes at once with RESULT_CANCELED, so no wait is needed.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
