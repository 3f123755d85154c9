/*
 * Inflates the color picker layout into a parent and turns touches on its strips into hex strings
 * such as "#ffff0000", which it sends to a ColorChangeListener. The exchange button swaps between
 * two pages. On the main page, the style strip picks the palette shown by the shade strip; on the
 * hue page, a hue strip sets the hue of a gradient view. Hue-strip touches compute a color from
 * the hsv and alpha state, while the other strips read the touched pixel from a view's drawing
 * cache. The constructor finds the views before calling setupListeners, which dereferences them.
 */
package com.dravanex.nicecard.colorView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravanex.nicecard.R;

public class ColorPickerPanel 
{
    ColorChangeListener colorChangeListener;

	/**
	 * Hue, saturation and value of the color built for hue-strip touches; after the constructor
	 * fills them, only the hue changes.
	 */
	private  float[] hsv = new float[3];
	
	/**
	 * Combined with hsv in getArgb. It is taken from color in the constructor, so it is 255 for
	 * the starting red.
	 */
	int alpha;
	int color=0xffff0000; // initial color, red

	Context context;
	View rootView;
	LinearLayout hueLayout;
	LinearLayout mainLayout;
	
	private ColorPickerStyle mainColorView;
	private ColorPicker childColorView;

	private ColorPickerHueParent hueParentView;
	private ColorPickerHue       hueView;
	ImageView hueIndicator;

	// cached drawing of the main color strip, used to read touched pixels
	Bitmap drawingCache;
	
	public void setupListeners()
	{
		rootView.findViewById(R.id.color_picker_iv_exchange).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				try {
                    // Whichever page is showing slides out and the other slides in, so repeated
                    // taps alternate between the two pages.
                    if(hueLayout.isShown()==true)
                    {
                        hueLayout.setVisibility(View.GONE);
                        hueLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_left));
                        mainLayout.setVisibility(View.VISIBLE);
                        mainLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_left));
                    }
                    else
                    {
                        mainLayout.setVisibility(View.GONE);
                        mainLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_left));
                        hueLayout.setVisibility(View.VISIBLE);
                        hueLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_left));
                    }
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}
				
			}
		});
		
		 hueIndicator = (ImageView)rootView.findViewById(R.id.color_picker_iv_line_color_hue_parent);

		 hueParentView = (ColorPickerHueParent)rootView.findViewById(R.id.color_picker_main_color_HUE);
		 hueView       = (ColorPickerHue)rootView.findViewById(R.id.color_picker_child_color_HUE);
		 
		 hueParentView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				
				if(motionEvent.getAction() == MotionEvent.ACTION_MOVE  || motionEvent.getAction() == MotionEvent.ACTION_DOWN )
				{
					float py = motionEvent.getY();
					// The indicator follows the raw touch position; the clamping below applies
					// only to the hue calculation.
					hueIndicator.setY(py);
					
					if(py<0) py=0;					
					
					// Holding the bottom just under the height keeps the computed hue above 0.
					if(py>hueView.getMeasuredHeight()) py=hueView.getMeasuredHeight()-0.001f;
					
					// map the touched height to a hue, top = 360, bottom = 0
					float hue=( 360-  (360/(float)hueView.getMeasuredHeight() * py));
					
					// A touch at or above the top gives exactly 360, which is folded to the
					// equivalent hue 0. For example, height 300 and y 75 give 360 - 1.2 * 75 =
					// 270.
					if(hue==360) hue=0;
					
				 
					setHue(hue);
					// The gradient view redraws with the new hue, and the listener receives
					// getArgb for that hue: hue 120 with alpha 255 gives "#ff00ff00".
					hueView.setHue(getHue());
					
					
					String selectedHexColor = "#" + Integer.toHexString(getArgb());
					if (colorChangeListener != null) {
						colorChangeListener.onColorChanged(selectedHexColor);
					}
					return true;
				}
				
				return false;
			}
		});

		hueView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if(motionEvent.getAction() == MotionEvent.ACTION_MOVE  || motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_UP )
				{
					try {
						int x = (int) motionEvent.getX();
						int y = (int) motionEvent.getY();
						// Destroying the cache before reading forces a fresh bitmap, so the
						// sampled pixel reflects the gradient for the latest hue.
						hueView.setDrawingCacheEnabled(true);
						hueView.destroyDrawingCache();
						Bitmap bitmap = hueView.getDrawingCache();
						// A touch outside the bitmap makes getPixel throw. The catch prints the
						// error, skips the listener and the offset update, and still consumes the
						// event.
						String selectedHexColor = "#" + Integer.toHexString(bitmap.getPixel(x, y));
						if (colorChangeListener != null) {
							colorChangeListener.onColorChanged(selectedHexColor);
						}
						hueView.setHueOffset(y);
					}catch (Exception e){e.printStackTrace();}
					return true;
				}
				return false;
			}
		});

		mainColorView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {


				if(motionEvent.getAction() == MotionEvent.ACTION_MOVE  || motionEvent.getAction() == MotionEvent.ACTION_DOWN  || motionEvent.getAction() == MotionEvent.ACTION_UP ) {
					try {
                        int x =(int) motionEvent.getX();
                        int y =(int) motionEvent.getY();
                        // The style strip's bitmap is captured on the first touch and reused for
                        // every later touch.
                        if(drawingCache==null)
                        {
                            mainColorView.setDrawingCacheEnabled(true);
                            drawingCache = mainColorView.getDrawingCache();
                        }

                        String selectedHexColor = "#" + Integer.toHexString(drawingCache.getPixel(x, y));
                        if (colorChangeListener != null) {
                            colorChangeListener.onColorChanged(selectedHexColor);
                        }
                        // Color.parseColor reads the eight digits as AARRGGBB, turning the string
                        // back into the int used for selection and palette matching.
                        mainColorView.setSelectColor(Color.parseColor(selectedHexColor));
                        childColorView.setSelectColor(Color.parseColor(selectedHexColor));

                        // Style entry i loads palette i into the shade strip. A pixel that matches
                        // no style entry leaves the palette as it was.
                        for( int i = 0 ; i < mainColorView.colors.length; i++) {
                            if(Color.parseColor(selectedHexColor) == mainColorView.colors[i]) {
                                childColorView.setTypeColor(i);
                                return true;
                            }
                        }

                    }
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				else {
					// Only move, down and up are handled; other actions return false, so the view
					// does not consume them.
					return false;
				}
				return true;
			}
		});


		childColorView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if(motionEvent.getAction() == MotionEvent.ACTION_MOVE  || motionEvent.getAction() == MotionEvent.ACTION_DOWN  || motionEvent.getAction() == MotionEvent.ACTION_UP ) {
					try {
						int x = (int) motionEvent.getX();
						int y = (int) motionEvent.getY();
						childColorView.setDrawingCacheEnabled(true);
						Bitmap bitmap = childColorView.getDrawingCache();
						String selectedHexColor = "#" + Integer.toHexString(bitmap.getPixel(x, y));
						childColorView.setSelectColor(Color.parseColor(selectedHexColor));
						if (colorChangeListener != null) {
							colorChangeListener.onColorChanged(selectedHexColor);
						}
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
				else {
					return false;
				}
				return true;
			}
		});
	}
	
	private int getArgb() {
        // Keeps the RGB bits of the HSV color and replaces its alpha byte with the stored alpha.
        return (alpha << 24) | (Color.HSVToColor(hsv) & 0x00ffffff);

    }
	
	
	private float getHue() { return hsv[0]; }
	
	private void setHue(float hue) { hsv[0] = hue; }
	
	/**
	 * Sets the callback invoked when the color changes
	 */
	public void setColorChangeListener(ColorChangeListener colorChangeListener) {
		this.colorChangeListener = colorChangeListener;
	}

	public interface ColorChangeListener {
		void onColorChanged(String selectedColor);
	}
	
	
	 
	/**
	 * levelShow 1 opens on the main page, and any other value opens on the hue page. The shade
	 * strip starts with palette 0.
	 */
	public ColorPickerPanel(Context context, ViewGroup parent, int levelShow) {
		
		this.context=context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView        = inflater.inflate(R.layout.view_color_picker, null);
        parent.addView(rootView);
        
        hueLayout =  (LinearLayout) rootView.findViewById(R.id.layout_color_picker_Hue);
        mainLayout=  (LinearLayout) rootView.findViewById(R.id.layout_color_picker_main);
        
        // init hue
		Color.colorToHSV(color, hsv);    
		alpha =Color.alpha(color);
		
		
		mainColorView=(ColorPickerStyle) rootView.findViewById(R.id.color_picker_main_color);
		childColorView=(ColorPicker) rootView.findViewById(R.id.color_picker_child_color);

		childColorView.setTypeColor(0);

        setupListeners();

        if(levelShow==1)
        {
            mainLayout.setVisibility(View.VISIBLE);
            hueLayout .setVisibility(View.GONE);
        }
        else
        {
            mainLayout.setVisibility(View.GONE);
            hueLayout .setVisibility(View.VISIBLE);
        }
    }
	
}
