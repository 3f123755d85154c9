/*
 * Draws the full list of base colors as equal-height horizontal bands and puts a 6 px white
 * outline on the band matching selectedColor. colors is public so ColorPicker can map a sampled
 * color to its palette index.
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

public class ColorPickerParent extends View {
    Paint paint;
    Paint strokePaint;
    int selectedColor;
    public int[] colors;

    public ColorPickerParent(Context context, AttributeSet attr) {
	super(context, attr);
	// Only this constructor loads the colors. A view built with the three-argument constructor
	// keeps colors null and draws nothing.
	colors = getContext().getResources().getIntArray(AppResources.ArrayRes.array_color_picker_all_style);

    }

    public ColorPickerParent(Context context, AttributeSet attr, int param) {
	super(context, attr, param);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
	super.onDraw(canvas);
	if (paint == null) {
	    paint = new Paint();
	    strokePaint = new Paint();
	    strokePaint.setStyle(Paint.Style.STROKE);
	    strokePaint.setStrokeWidth(6);
	    strokePaint.setColor(Color.WHITE);
	}
	if (colors != null && colors.length > 1) {
	    // Band height is the view height divided by the color count. For example, 550 px and 11
	    // colors give 50 px bands.
	    float h = ((float) getMeasuredHeight()) / colors.length;
	    for (int i = 0; i < colors.length; i++) {
		paint = new Paint();
		paint.setColor(colors[i]);
		canvas.drawRect(0, h * i, getMeasuredWidth(), h * i + h, paint);
		// An exact int match outlines the band over its fill, so the outline follows whatever
		// setSelectColor last received.
		if (selectedColor == colors[i]) {
		    canvas.drawRect(0, h * i, getMeasuredWidth(), h * i + h, strokePaint);
		}

	    }
	}
    }

    public void setSelectColor(int color) {
	selectedColor = color;
	invalidate();
    }

}
