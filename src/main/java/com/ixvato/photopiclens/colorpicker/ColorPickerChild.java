/*
 * Draws the current palette as equal-height horizontal bands stacked from top to bottom, and
 * outlines in white the band whose color equals selectedColor. setTypeColor swaps in one of eleven
 * palette arrays and setSelectColor moves the outline. Both call invalidate, so onDraw repaints
 * with the new state.
 */
package com.ixvato.photopiclens.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixvato.photopiclens.AppResources;

public class ColorPickerChild extends View {

    Paint paint;

    Paint strokePaint;

    /**
     * Null until setTypeColor loads a palette; nothing is drawn while it is null or holds fewer
     * than two colors.
     */
    int[] colors;

    int selectedColor;

    public ColorPickerChild(Context context, AttributeSet attr) {
	super(context, attr);
    }

    public ColorPickerChild(Context context, AttributeSet attr, int param) {
	super(context, attr, param);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
	super.onDraw(canvas);
	// The outline paint is created once, on the first draw, as a 2 px white stroke.
	if (paint == null) {
	    paint = new Paint();
	    strokePaint = new Paint();
	    strokePaint.setStyle(Paint.Style.STROKE);
	    strokePaint.setStrokeWidth(2);
	    strokePaint.setColor(Color.WHITE);
	}
	if (colors != null && colors.length > 1) {
	    // Each band is the view height divided by the color count. For example, 300 px and 10
	    // colors give 30 px bands, and band i spans 30i to 30i+30.
	    float h = ((float) getMeasuredHeight()) / colors.length;
	    for (int i = 0; i < colors.length; i++) {
		paint = new Paint();
		paint.setColor(colors[i]);
		canvas.drawRect(0, h * i, getMeasuredWidth(), h * i + h, paint);
		// The comparison is an exact int match, alpha included, so a color listed twice is
		// outlined twice.
		if (selectedColor == colors[i])
		    canvas.drawRect(0, h * i, getMeasuredWidth(), h * i + h, strokePaint);
	    }
	}
    }

    /**
     * Types 0 to 10 select palettes type_1 to type_11. Any other value leaves colors unchanged but
     * still repaints. ColorPicker passes the index of the matched parent color, so the order of
     * the parent array decides which palette appears.
     */
    public void setTypeColor(int type) {

	switch (type) {
	case 0:
	    colors = getContext().getResources().getIntArray(AppResources.ArrayRes.array_color_picker_type_1);
	    break;
	case 1:
	    colors = getContext().getResources().getIntArray(AppResources.ArrayRes.array_color_picker_type_2);
	    break;
	case 2:
	    colors = getContext().getResources().getIntArray(AppResources.ArrayRes.array_color_picker_type_3);
	    break;
	case 3:
	    colors = getContext().getResources().getIntArray(AppResources.ArrayRes.array_color_picker_type_4);
	    break;
	case 4:
	    colors = getContext().getResources().getIntArray(AppResources.ArrayRes.array_color_picker_type_5);
	    break;
	case 5:
	    colors = getContext().getResources().getIntArray(AppResources.ArrayRes.array_color_picker_type_6);
	    break;
	case 6:
	    colors = getContext().getResources().getIntArray(AppResources.ArrayRes.array_color_picker_type_7);
	    break;
	case 7:
	    colors = getContext().getResources().getIntArray(AppResources.ArrayRes.array_color_picker_type_8);
	    break;
	case 8:
	    colors = getContext().getResources().getIntArray(AppResources.ArrayRes.array_color_picker_type_9);
	    break;
	case 9:
	    colors = getContext().getResources().getIntArray(AppResources.ArrayRes.array_color_picker_type_10);
	    break;
	case 10:
	    colors = getContext().getResources().getIntArray(AppResources.ArrayRes.array_color_picker_type_11);
	    break;

	default:
	    break;
	}

	invalidate();

    }

    public void setSelectColor(int color) {
	selectedColor = color;
	invalidate();
    }
}
