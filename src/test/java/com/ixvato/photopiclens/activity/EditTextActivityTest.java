/*
 * Tests the text editor's round trip through an ItemDetail passed under "styleText", whose fields
 * are reused for styling. thumbUrl carries the text, subtitle the font path, scale the size,
 * position the height, and title and imageUrl the two colours as hex strings. start builds such an
 * item, and pick taps a band of the palette. Tests change controls, press Done and read the
 * returned item, or check defaults without an item.
 */
package com.ixvato.photopiclens.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.widget.Button;

import com.ixvato.photopiclens.R;
import com.ixvato.photopiclens.model.ItemDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditTextActivityTest {

    private EditTextActivity start() {
        ItemDetail item = new ItemDetail();
        item.title = "#000000";
        item.imageUrl = "#ffffff";
        item.thumbUrl = "Hi";
        item.position = 100;
        item.scale = 20;
        return Robolectric.buildActivity(EditTextActivity.class, new Intent().putExtra("styleText", item)).setup().get();
    }

    /** Taps the palette in the middle of colour band {@code band} of 8. */
    private void pick(EditTextActivity a, int band) {
        // Idles first so the palette has been laid out and has a size before coordinates are taken
        // from it.
        shadowOf(Looper.getMainLooper()).idle();
        // x = width * (2 * band + 1) / 16 is the centre of one of 8 equal bands; band 2 gives 5/16
        // of the width, and y is the vertical middle.
        a.colorPicker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                a.colorPicker.getWidth() * (band * 2 + 1) / 16f, a.colorPicker.getHeight() / 2f, 0));
    }

    @Test
    public void doneReturnsTextFontSizeHeightAndColours() {
        EditTextActivity a = start();
        a.editText.setText("Hello");
        a.findViewById(R.id.btFont).performClick();
        a.fontList.performItemClick(null, 0, 0);
        a.textSizeBar.setProgress(30);
        a.heightBar.setProgress(200);
        a.findViewById(R.id.btColorBackground).performClick();
        pick(a, 2);
        a.findViewById(R.id.btColor).performClick();
        pick(a, 6);
        // Lets the last colour pick take effect before Done is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btDone).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        ItemDetail r = (ItemDetail) shadowOf(a).getResultIntent().getSerializableExtra("styleText");
        assertEquals("Hello", r.thumbUrl);
        assertEquals(a.fonts.get(0).getPath(), r.subtitle);
        assertEquals(30f, r.scale, 0);
        assertEquals(200, r.position);
        assertEquals("#e53935", r.title);
        assertEquals("#2196f3", r.imageUrl);
    }

    @Test
    public void aFaintPalettePixelGivesColoursTheItemReopensWith() {
        EditTextActivity a = start();
        // a palette whose touched pixel is almost transparent, as at an anti-aliased edge
        a.colorPicker.setImageDrawable(new ColorDrawable(0x0833AA55));
        a.findViewById(R.id.btColorBackground).performClick();
        pick(a, 0);
        a.findViewById(R.id.btColor).performClick();
        pick(a, 0);
        a.findViewById(R.id.btDone).performClick();
        // Passes if the editor starts again from the returned intent, so the colour strings Done
        // wrote must be ones the editor accepts on start.
        Robolectric.buildActivity(EditTextActivity.class, shadowOf(a).getResultIntent()).setup();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void withoutAnItemTheTypedTextIsLightAndTheBarsLabelsFit() {
        EditTextActivity a = Robolectric.buildActivity(EditTextActivity.class).setup().get();
        a.editText.setText("Hi");
        // Without an item the typed text colour has luminance above one half.
        assertTrue(Color.luminance(a.editText.getCurrentTextColor()) > 0.5f);
        Button keyboard = a.findViewById(R.id.btKeyboard);
        // The keyboard button's label must fit on one line.
        assertEquals(1, keyboard.getLineCount());
    }

    @Test
    public void backCancels() {
        EditTextActivity a = start();
        a.findViewById(R.id.btBack).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }
}
