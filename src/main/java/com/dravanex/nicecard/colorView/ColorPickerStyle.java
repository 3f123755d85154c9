/*
 * Draws the full style palette, loaded from resources at construction, as stacked full-width
 * stripes. Each stripe equal to the color passed to setSelectColor gets a 6-pixel white outline.
 * The panel reads the public colors array to map a touched color to a palette index.
 */
package com.dravanex.nicecard.colorView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dravanex.nicecard.R;

public class ColorPickerStyle extends View
{
	public int[] colors;
	int selectedColor;
	Paint fillPaint;
	Paint strokePaint;
	
	public ColorPickerStyle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}
	public ColorPickerStyle(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflation from XML uses this two-argument constructor, so the palette is in place before
		// the first draw.
		colors = getContext().getResources().getIntArray(R.array.array_color_picker_all_style);
	}

	@Override 
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if(fillPaint==null)
		{
			fillPaint       = new Paint();
			strokePaint     = new Paint();
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeWidth(6);
			strokePaint.setColor(Color.WHITE);
		}
		if(colors!=null && colors.length > 1)
		{
			// Float division lets the stripes fill the height exactly: 100 px with 3 colors gives
			// 33.33 px each.
			float cellHeight = ((float)getMeasuredHeight()/colors.length);
			
			for(int i=0; i < colors.length ; i++)
			{				
				fillPaint   = new Paint();
				fillPaint.setColor(colors[i]);					
				float top=i*cellHeight;
				float bottom = top +cellHeight;
				canvas.drawRect(0, top, getMeasuredWidth(), bottom, fillPaint);
				if(selectedColor==colors[i])
				{
					canvas.drawRect(0, top, getMeasuredWidth(), bottom, strokePaint);
				}
			}
		}
	}	

	public void setSelectColor(int color)
	{
		this.selectedColor=color;
		invalidate();
	}
}
