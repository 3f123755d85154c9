/*
 * Fills the view with a diagonal gradient from top-left to bottom-right that runs black, white,
 * the fully saturated color of the current hue, then black. setHue changes only the hue and
 * triggers a repaint, and ColorPicker samples pixels from the result.
 */
package com.ixvato.photopiclens.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ColorPickerHue extends View {
    Paint paint;
    /**
     * Index 0 is the hue, which starts at 1 degree; saturation and value stay at 1.
     */
    final float[] hsv = { 1f, 1f, 1f, 1f };

    public ColorPickerHue(Context context, AttributeSet attr) {
	super(context, attr);
    }

    public ColorPickerHue(Context context, AttributeSet attr, int param) {
	super(context, attr, param);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
	super.onDraw(canvas);
	if (paint == null) {
	    paint = new Paint();
	}
	int currentColor = Color.HSVToColor(hsv);
	// With null positions the four colors sit evenly at 0, 1/3, 2/3 and the end of the diagonal.
	Shader shader = new LinearGradient(0, 0, getMeasuredWidth(), getMeasuredHeight(), new int[] { Color.BLACK, Color.WHITE, currentColor, Color.BLACK }, null, Shader.TileMode.CLAMP);
	paint.setShader(shader);
	canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
    }

    public void setHue(float hue) {
	hsv[0] = hue;
	invalidate();
    }
}
