/*
 * Builds a color picker inside a caller-supplied ViewGroup and reports each picked color as a
 * "#"-prefixed hex string through ColorListener. A touch on the ColorPickerParent strip reads the
 * pixel under the finger from the strip's drawing cache and marks that color on both strips. If
 * that color exactly matches one of the parent's colors, the ColorPickerChild switches to the
 * palette with the same index. A toggle button swaps the strip layout with a hue layout, where a
 * horizontal slider writes the hue into the shared hsv array and ColorPickerHue redraws its
 * gradient from it. Every report checks for a null listener, so touches before setListener are not
 * reported.
 */
package com.ixvato.photopiclens.colorpicker;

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

import com.ixvato.photopiclens.AppResources;

public class ColorPicker {
    ColorListener listener;
    Bitmap drawingCache;
    View rootView;
    LinearLayout hueLayout, mainLayout;
    private ImageView hueSlider;
    private ColorPickerHue childHueView;
    Context context;
    private ColorPickerParent mainPicker;
    private ColorPickerChild childPicker;
    /**
     * Hue, saturation and value of the working color, seeded from Color.RED as 0, 1, 1; after that
     * only the hue slider changes it, through setHue.
     */
    private float[] hsv = new float[3];
    int selectedColor = Color.RED;
    /**
     * Alpha of the seed color (255 for RED), put back onto every color built by currentColor.
     */
    int alpha;

    public interface ColorListener {
	void onColorChanged(String color);

    }

    public ColorPicker(Context c, ViewGroup layout) {
	// Init layout root view
	this.context = c;
	LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	rootView = inflater.inflate(AppResources.Layout.view_color_picker_lib, null);
	layout.addView(rootView);
	// Init the color picker
	hueLayout = (LinearLayout) rootView.findViewById(AppResources.Id.layout_color_picker_Hue);
	mainLayout = (LinearLayout) rootView.findViewById(AppResources.Id.layout_color_picker_main);
	Color.colorToHSV(selectedColor, hsv);
	alpha = Color.alpha(selectedColor);
	mainPicker = (ColorPickerParent) rootView.findViewById(AppResources.Id.color_picker_main_color);
	childPicker = (ColorPickerChild) rootView.findViewById(AppResources.Id.color_picker_child_color);
	// Load palette 0 so the child strip has bands before the parent strip is touched.
	childPicker.setTypeColor(0);
	mainPicker.setOnTouchListener(new View.OnTouchListener() {
	    @Override
	    public boolean onTouch(View v, MotionEvent event) {
		// DOWN, MOVE and UP all sample a color; any other action returns false and is not
		// consumed.
		if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
		    try {
			int x = (int) event.getX();
			int y = (int) event.getY();
			// The parent's bitmap is captured on the first touch and reused for every later touch.
			if (drawingCache == null) {
			    mainPicker.setDrawingCacheEnabled(true);
			    drawingCache = mainPicker.getDrawingCache();
			}
			// toHexString of an opaque pixel gives eight digits, for example 0xFFFF0000 becomes
			// "#ffff0000", which Color.parseColor reads as #AARRGGBB. A finger dragged outside the
			// bitmap makes getPixel throw, and the catch below absorbs it.
			String hex = "#" + Integer.toHexString(drawingCache.getPixel(x, y));
			if (listener != null) {
			    listener.onColorChanged(hex);
			}
			mainPicker.setSelectColor(Color.parseColor(hex));
			childPicker.setSelectColor(Color.parseColor(hex));
			// The first exact match in parent.colors gives the child palette index. With no match,
			// for example a pixel on the white outline, the child keeps its current palette.
			for (int i = 0; i < mainPicker.colors.length; i++) {
			    if (Color.parseColor(hex) == mainPicker.colors[i]) {
				childPicker.setTypeColor(i);
				break;
			    }
			}
		    } catch (Exception e) {
			e.printStackTrace();
		    }
		    return true;
		}
		return false;
	    }
	});
	childPicker.setOnTouchListener(new View.OnTouchListener() {
	    @Override
	    public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
		    try {
			int x = (int) event.getX();
			int y = (int) event.getY();
			// The child's cache is requested on every touch, because its palette can change
			// between touches.
			childPicker.setDrawingCacheEnabled(true);
			Bitmap bm = childPicker.getDrawingCache();
			String hex = "#" + Integer.toHexString(bm.getPixel(x, y));
			childPicker.setSelectColor(Color.parseColor(hex));
			if (listener != null) {
			    listener.onColorChanged(hex);
			}
		    } catch (Exception e) {
			e.printStackTrace();
		    }
		    return true;
		}
		return false;
	    }
	});
	bindListeners();

    }

    /**
     * Needs rootView to be inflated already. It wires the toggle, the hue slider and the gradient
     * view.
     */
    public void bindListeners() {

	rootView.findViewById(AppResources.Id.color_picker_iv_exchange).setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		try {
		    // Whichever layout is currently shown slides out and the other slides in.
		    if (hueLayout.isShown()) {
			hueLayout.setVisibility(View.GONE);
			hueLayout.setAnimation(AnimationUtils.loadAnimation(context, AppResources.AnimRes.slide_out_left));
			mainLayout.setVisibility(View.VISIBLE);
			mainLayout.setAnimation(AnimationUtils.loadAnimation(context, AppResources.AnimRes.slide_in_left));
		    } else {
			mainLayout.setVisibility(View.GONE);
			mainLayout.setAnimation(AnimationUtils.loadAnimation(context, AppResources.AnimRes.slide_out_left));
			hueLayout.setVisibility(View.VISIBLE);
			hueLayout.setAnimation(AnimationUtils.loadAnimation(context, AppResources.AnimRes.slide_in_left));
		    }
		} catch (Resources.NotFoundException e) {
		    e.printStackTrace();
		}

	    }
	});

	hueSlider = (ImageView) rootView.findViewById(AppResources.Id.color_picker_main_color_HUE);
	childHueView = (ColorPickerHue) rootView.findViewById(AppResources.Id.color_picker_child_color_HUE);
	hueSlider.setOnTouchListener(new View.OnTouchListener() {
	    @Override
	    public boolean onTouch(View v, MotionEvent event) {
		// The slider acts on DOWN and MOVE only, so a lifted finger does not report again.
		if (event.getAction() != MotionEvent.ACTION_MOVE && event.getAction() != MotionEvent.ACTION_DOWN) {
		    return false;
		}
		float x = event.getX();
		if (x < 0.f) {
		    x = 0.f;
		}
		// The clamp uses the gradient view's width, not the slider's own width.
		if (x > childHueView.getMeasuredWidth()) {
		    x = childHueView.getMeasuredWidth() - 0.001f;
		}
		// Maps x linearly from 360 at the left edge down toward 0 at the right edge. For example,
		// a width of 360 and x of 90 give a hue of 270.
		float hue = 360.f - 360.f / childHueView.getMeasuredWidth() * x;
		// 360 and 0 are the same hue, so folding keeps hsv[0] in the range 0 to under 360.
		if (hue == 360.f) {
		    hue = 0.f;
		}
		setHue(hue);
		childHueView.setHue(currentHue());
		String hex = "#" + Integer.toHexString(currentColor());
		if (listener != null) {
		    listener.onColorChanged(hex);
		}
		return true;

	    }
	});
	childHueView.setOnTouchListener(new View.OnTouchListener() {

	    @Override
	    public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
		    try {
			int x = (int) event.getX();
			int y = (int) event.getY();
			childHueView.setDrawingCacheEnabled(true);
			// Destroying the cache first makes the sampled bitmap show the latest hue.
			childHueView.destroyDrawingCache();
			Bitmap bm = childHueView.getDrawingCache();
			String hex = "#" + Integer.toHexString(bm.getPixel(x, y));
			if (listener != null) {
			    listener.onColorChanged(hex);
			}
		    } catch (Exception e) {
			e.printStackTrace();
		    }
		    return true;
		}
		return false;
	    }
	});
    }

    private int currentColor() {
	// HSVToColor returns an opaque color, so the mask keeps RGB and the shift restores the stored
	// alpha. For example, hue 120 with alpha 255 gives 0xFF00FF00.
	return Color.HSVToColor(hsv) & 0xffffff | (alpha << 24);
    }

    private float currentHue() {
	return hsv[0];
    }

    private void setHue(float hue) {
	hsv[0] = hue;
    }

    public void setListener(ColorListener listener) {
	this.listener = listener;
    }

}
