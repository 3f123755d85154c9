/*
 * Draws a vertical stack of full-width color stripes, one for each entry of the palette chosen by
 * setTypeColor. The stripe whose color equals the value given to setSelectColor gets a 2-pixel
 * white outline. Both setters store their value and call invalidate, so onDraw repaints from the
 * current palette and selection. Until a palette is loaded, nothing is drawn.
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

public class ColorPicker extends View
{
	int[] colors;
	/**
	 * Compared by exact ARGB int against palette entries. It starts at 0, which no opaque entry
	 * can equal, so no stripe is outlined until a selection is set.
	 */
	int selectedColor;
	Paint fillPaint;
	Paint strokePaint;
	
	public ColorPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}
	public ColorPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	@Override 
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		
		// paints		
		if(fillPaint==null)
		{
			fillPaint       = new Paint();
			strokePaint     = new Paint();
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeWidth(2);
			strokePaint.setColor(Color.WHITE);
		}

		// A null palette, or one with fewer than two entries, leaves the view blank.
		if(colors!=null && colors.length > 1)
		{
			// Both operands are ints, so the height is truncated before it becomes a float: 100 px
			// with 3 colors gives 33, and the stripes cover 99 of the 100 rows.
			float cellHeight = (getMeasuredHeight()/colors.length);
			
			for(int i=0; i < colors.length ; i++)
			{				
				fillPaint   = new Paint();
				fillPaint.setColor(colors[i]);					
				float top=i*cellHeight;
				float bottom = top +cellHeight;
				
				canvas.drawRect(0, top, getMeasuredWidth(), bottom, fillPaint);   
				
				// Every stripe whose color equals the selection gets the outline, so a palette
				// with a repeated color outlines each copy.
				if(selectedColor==colors[i])
				{
					canvas.drawRect(0, top, getMeasuredWidth(), bottom, strokePaint);
				}
			}
		}
	}	
	
	/**
	 * Indexes 0 to 10 load the eleven palette resources in order. Any other value keeps the
	 * current palette but still triggers a redraw.
	 */
	public void setTypeColor(int palette) {
	    switch (palette) {
            case 0:
                colors = getContext().getResources().getIntArray(R.array.array_color_picker_type_1);
                break;
            case 1:
                colors = getContext().getResources().getIntArray(R.array.array_color_picker_type_2);
                break;
            case 2:
                colors = getContext().getResources().getIntArray(R.array.array_color_picker_type_3);
                break;
            case 3:
                colors = getContext().getResources().getIntArray(R.array.array_color_picker_type_4);
                break;
            case 4:
                colors = getContext().getResources().getIntArray(R.array.array_color_picker_type_5);
                break;
            case 5:
                colors = getContext().getResources().getIntArray(R.array.array_color_picker_type_6);
                break;
            case 6:
                colors = getContext().getResources().getIntArray(R.array.array_color_picker_type_7);
                break;
            case 7:
                colors = getContext().getResources().getIntArray(R.array.array_color_picker_type_8);
                break;
            case 8:
                colors = getContext().getResources().getIntArray(R.array.array_color_picker_type_9);
                break;
            case 9:
                colors = getContext().getResources().getIntArray(R.array.array_color_picker_type_10);
                break;
            case 10:
                colors = getContext().getResources().getIntArray(R.array.array_color_picker_type_11);
                break;
        }
	    invalidate();
	}

	public void setSelectColor(int color)
	{
        this.selectedColor=color;
		invalidate();
	}
	
}
