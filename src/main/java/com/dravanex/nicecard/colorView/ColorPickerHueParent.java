/*
 * An image view that draws exactly as AppCompatImageView does; the panel attaches a touch listener
 * to it and turns the vertical touch position into a hue.
 */
package com.dravanex.nicecard.colorView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ColorPickerHueParent extends AppCompatImageView
{
	
	public ColorPickerHueParent(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}
	public ColorPickerHueParent(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	@Override 
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
	}
	
}
