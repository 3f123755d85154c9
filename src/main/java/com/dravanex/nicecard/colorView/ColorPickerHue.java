/*
 * Fills the view with a diagonal gradient from top-left to bottom-right that runs black, white,
 * the fully saturated color of the current hue, and black again. setHue changes the hue in hsv and
 * invalidates, so the next onDraw builds a fresh gradient. The panel samples pixels of this
 * drawing to produce colors.
 */
package com.dravanex.nicecard.colorView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ColorPickerHue extends View
{
	/**
	 * Color.HSVToColor reads only the first three entries. Index 0 is the hue and the others stay
	 * 1, so the gradient's middle stop is always at full saturation and brightness.
	 */
	final float[] hsv = new float[] {1,1,1,1};
	

	Paint shaderPaint;
	Paint markerPaint;
	
	float hueOffset; // last touched y position
	
	public ColorPickerHue(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}
	public ColorPickerHue(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	@Override 
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		
		// paints
		if(shaderPaint==null)
		{
			shaderPaint       = new Paint();
		
			markerPaint       = new Paint();
			markerPaint.setColor(Color.WHITE);
			markerPaint.setStrokeWidth(3);
		}

        int color = Color.HSVToColor(hsv);
		
		LinearGradient gradient = new LinearGradient(0,0, getMeasuredWidth(), getMeasuredHeight(), 
			    new int[] {0xff000000, 0xffffffff, color, 0xff000000}, 
			    null, Shader.TileMode.CLAMP);
		shaderPaint.setShader(gradient);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), shaderPaint);
				
	}	
	
	public void setHue(float hue)
	{
		
		hsv[0] = hue;
        invalidate();
	}
	
	public void setHueOffset(float offset)
	{
		this.hueOffset=offset;
		invalidate();
	}
	
}
