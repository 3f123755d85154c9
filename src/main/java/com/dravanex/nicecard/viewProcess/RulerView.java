/*
 * Draws two cyan lines crossing at the point last passed to showAt, one across the full width and
 * one down the full height. hide removes them, and both redraw through invalidate.
 */
package com.dravanex.nicecard.viewProcess;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Overlay of a card face: a horizontal and a vertical guide line through one point.
 */
public class RulerView extends View {
    private final Paint paint = new Paint();
    private final int width, height;
    private float x, y;
    private boolean shown;

    /**
     * The line lengths come from the width and height given here, not from the view's measured
     * size.
     */
    public RulerView(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
        paint.setColor(Color.CYAN);
        paint.setStrokeWidth(2);
    }

    public void showAt(float x, float y) {
        this.x = x;
        this.y = y;
        shown = true;
        invalidate();
    }

    public void hide() {
        shown = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until showAt has been called.
        if (shown) {
            canvas.drawLine(0, y, width, y, paint);
            canvas.drawLine(x, 0, x, height, paint);
        }
    }
}
