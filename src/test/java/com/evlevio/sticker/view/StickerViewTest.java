/*
 * Checks StickerView's placement maths and touch handling on a 400 x 300 view with a 100 x 50
 * bitmap. placeBitmap fits the bitmap into an 80 x 80 box centred at (200, 150): scaling by 0.8
 * gives 80 x 40. Copying the matrix property onto a second view holding the same bitmap must
 * reproduce the centre and width. Drags move the centre by the pointer's offset, but not past the
 * view.
 */
package com.evlevio.sticker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    private final Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);

    private StickerView newSticker() {
        return new StickerView(RuntimeEnvironment.getApplication(), 400, 300);
    }

    private boolean touch(StickerView sticker, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Builds a single-pointer event with fresh timestamps; the return value says whether the
        // sticker took the event.
        return sticker.onTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void placedBitmapFitsItsBoxAndItsMatrixRestoresIt() {
        StickerView sticker = newSticker();
        sticker.placeBitmap(bitmap, 80, 80, 200, 150);
        assertEquals(80, sticker.getWidthBitmapMatrix(), 0.01);
        assertEquals(40, sticker.getHeightBitmapMatrix(), 0.01);

        StickerView restored = newSticker();
        restored.setBitmap(bitmap);
        restored.setMatrixProperty(sticker.getMatrixProperty());
        assertEquals(200, restored.getXCenterBitmapMatrix(), 0.01);
        assertEquals(150, restored.getYCenterBitmapMatrix(), 0.01);
        assertEquals(80, restored.getWidthBitmapMatrix(), 0.01);
    }

    @Test
    public void dragMovesTheBitmapButKeepsItsCentreOnTheCard() {
        final int[] edits = {0};
        StickerView sticker = newSticker();
        sticker.setOperationListener(new StickerView.OperationListener() {
            public void onEdit(StickerView s) { edits[0]++; }
            public void onTop(StickerView s) { }
            public void onFlip(StickerView s) { }
            public void onDelete() { }
        });
        sticker.placeBitmap(bitmap, 80, 80, 200, 150);
        // The placed bitmap spans x 160..240 and y 130..170, so a down at (10, 10) misses it and
        // is not consumed.
        assertFalse(touch(sticker, MotionEvent.ACTION_DOWN, 10, 10));
        assertTrue(touch(sticker, MotionEvent.ACTION_DOWN, 200, 150));
        // Moving 50 right and 20 down from the down point moves the centre from (200, 150) to
        // (250, 170).
        touch(sticker, MotionEvent.ACTION_MOVE, 250, 170);
        assertEquals(250, sticker.getXCenterBitmapMatrix(), 0.01);
        assertEquals(170, sticker.getYCenterBitmapMatrix(), 0.01);
        // A centre at 450 would lie outside the 400-wide view, so x stays at 250.
        touch(sticker, MotionEvent.ACTION_MOVE, 450, 170);
        assertEquals(250, sticker.getXCenterBitmapMatrix(), 0.01);
        // The whole gesture, down and two moves, produces a single onEdit.
        assertEquals(1, edits[0]);
    }
}
