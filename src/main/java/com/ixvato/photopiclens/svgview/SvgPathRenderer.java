/*
 * Renders an SVG asset into a container as one ClipImageView per path, each placed at its path's
 * bounds and filled with a bitmap. A full-size ImageView on top shows the outline drawing made by
 * ProcessBitmap. display rebuilds these layers only when the asset name changes; otherwise it
 * reuses clipView and imageView from the last build and redraws only the fill and the overlay. The
 * build is posted to the container, then the container is resized to the SVG's aspect ratio and
 * centered. captureContainer snapshots whatever the container currently draws.
 */
package com.ixvato.photopiclens.svgview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvato.photopiclens.clip.ClipBounds;
import com.ixvato.photopiclens.clip.ClipImageView;
import com.dravanex.nicecard.utils.ProcessBitmap;
import com.svg.SvgAssetParser;
import com.svg.SvgDocument;
import com.svg.SvgParseException;
import com.svg.SvgScaledAssetParser;

import java.io.IOException;

public class SvgPathRenderer {
	ClipImageView clipView;
	ImageView imageView;
	private Context context;
	private ViewGroup container;
	/**
	 * Starts empty, so the first display call with a non-empty name counts as a change.
	 */
	String svgAsset = "";
	String fillAsset;
	private Bitmap fillBitmap;
	Boolean changed = true;
	int fillColor = Color.WHITE;
	int strokeWidth = 10;
	/**
	 * The SVG's own size, read in layoutSvgPaths.
	 */
	int svgWidth = 0;
	int svgHeight = 0;
	/**
	 * The fitted on-screen size from the last build, reused by display when the asset does not
	 * change.
	 */
	int viewWidth = 0;
	int viewHeight = 0;
	public abstract static class ClipTapCallback{
		public abstract void onClip();
	};
	private ClipTapCallback listener;


	public SvgPathRenderer(Context context, ViewGroup container, ClipTapCallback listener) {
		this.context = context;
		this.container = container;
		this.listener = listener;
	}

	public void display(Bitmap fillBitmap, String assetName, int fillColor, String fillAsset, int strokeWidth) {
		if(!this.svgAsset.equals(assetName)){
			this.changed = true;
		}else{
			this.changed = false;

		}
		this.svgAsset = assetName;
		this.fillBitmap = fillBitmap;
		this.fillColor = fillColor;
		this.fillAsset = fillAsset;
		this.strokeWidth = strokeWidth;

		if(this.changed){
			// Old layers are removed right away; the new ones arrive when the posted build runs.
			container.removeAllViews();	
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			container.setLayoutParams(params);


			// Posting defers the build so that it reads the container's measured size after the
			// layout requested just above.
			container.post(new Runnable() {
				@Override
				public void run() {
					layoutSvgPaths(container, assetName);
				}
			});
		}else{

			// The reuse branch depends on a finished earlier build. clipView points at the view of
			// the last path created, so only that view receives the new bitmap.
			clipView.setImageView(this.fillBitmap);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(params);
			// With no fill asset and a transparent fill color, the overlay uses the bitmap passed
			// in; otherwise fillAsset is loaded as the fill.
			if(this.fillAsset.equals("") && fillColor == Color.TRANSPARENT){
				String str = ProcessBitmap.loadAssetTextAsString(context, assetName);
				Bitmap bm = ProcessBitmap.getBitmapFromStringSvgFormatFillWhite(context,viewWidth,viewHeight, str, strokeWidth, true, fillBitmap, fillColor);
				imageView.setImageBitmap(bm);
			}else{
				String str = ProcessBitmap.loadAssetTextAsString(context, assetName);
				Bitmap bmFill = ProcessBitmap.getBitmapFromAsset(context, fillAsset);
				Bitmap bm = ProcessBitmap.getBitmapFromStringSvgFormatFillWhite(context,viewWidth,viewHeight, str, strokeWidth, true, bmFill, fillColor);
				imageView.setImageBitmap(bm);
			}
		}



	}


	private void layoutSvgPaths(ViewGroup container, String assetName) {
		try {
			// This first parse is at native size and only supplies the picture's width and height.
			SvgDocument svg = SvgAssetParser.parse(context.getAssets(), assetName, 0,  0, 0.0F, 0.0F);

			int contentWidth = container.getMeasuredWidth(); 
			int contentHeight = container.getMeasuredHeight();
			svgWidth = svg.getPicture().getWidth();
			svgHeight = svg.getPicture().getHeight();

			// The smaller ratio decides the fit. For example, a 1000x800 container and a 500x500
			// SVG give ratios 2 and 1.6, so the height is 800 and the width is 500 × 1.6 = 800.
			float rwidth = contentWidth / (float) svgWidth;
			float rheight = contentHeight /(float) svgHeight;

			if (rwidth > rheight) {
				viewHeight = contentHeight;
				viewWidth = (int) ((float) svgWidth * rheight);
			} else {
				viewWidth = contentWidth;
				viewHeight = (int) ((float) svgHeight * rwidth);
			}


			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			container.setLayoutParams(params);


			// Scale factors taken from the truncated fitted size, so the paths are parsed directly
			// in on-screen coordinates.
			float finalRwidth = viewWidth / (float)svgWidth;
			float finalRheight = viewHeight / (float)svgHeight;
			SvgDocument svgFinal = SvgScaledAssetParser.parse(context.getAssets(), assetName, finalRwidth, finalRheight);		


			String str = ProcessBitmap.loadAssetTextAsString(context, assetName);
			// The same fill rule as display, so a first build and a later redraw pick the fill
			// bitmap the same way.
			Bitmap bmFill = fillAsset.equals("") && fillColor == Color.TRANSPARENT ? fillBitmap : ProcessBitmap.getBitmapFromAsset(context, fillAsset);
			Bitmap	bm = ProcessBitmap.getBitmapFromStringSvgFormatFillWhite(context,viewWidth,viewHeight, str, strokeWidth, true, bmFill, fillColor);

			// here we'll loop through the paths and place them on their own layers
			for (int i = 0; i < svgFinal.getPaths().size(); i++) {
				Path path = svgFinal.getPaths().get(i);
				// After the loop, clipView is left holding the view of the last path.
				clipView = createClipView(path);

				if (fillBitmap != null) {
					clipView.setImageView(fillBitmap);
				}
				container.addView(clipView);
			}
			// The overlay is added last, so it draws above every clip layer.
			imageView = new ImageView(context);
			RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(imageParams);
			imageView.setImageBitmap(bm);

			container.addView(imageView);

		} catch (SvgParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private ClipImageView createClipView(Path path) {
		// Each clip forwards its tap to the callback given to the constructor.
		ClipImageView clip = new ClipImageView(context, 0, 0, 0, new ClipImageView.ClipCallback() {

			@Override
			public void onClip() {
				listener.onClip();
			}
		});
		RectF bounds = new RectF();
		// Bounds are truncated to ints. For example, a left of 10.7 and a right of 50.2 give x 10
		// and width 40.
		path.computeBounds(bounds, true);
		int x = (int) bounds.left;
		int y = (int) bounds.top;
		int right = (int) bounds.right;
		int bottom = (int) bounds.bottom;
		int width = right - x;
		int height = bottom - y;
		ClipBounds clipBounds = new ClipBounds(x, y, width, height);
		// The path is shifted so its bounds start at the clip view's origin, matching the margins
		// set by applyBounds.
		clip.setClip(translatePath(x, y, path, width, height));
		applyBounds(clip, clipBounds);
		return clip;
	}

	/**
	 * Transforms the given path in place and returns that same object, so svgFinal's paths are
	 * shifted too.
	 */
	private Path translatePath(int x, int y, Path path, int width, int height) {
		Matrix matrix = new Matrix();
		matrix.postTranslate(-x, -y);
		path.transform(matrix);
		return path;
	}

	/**
	 * The view is positioned by left and top margins from the container's top-left corner, with
	 * the path's bounding size.
	 */
	private void applyBounds(View view, ClipBounds bounds) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bounds.width, bounds.height);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.leftMargin = bounds.x;
		params.topMargin = bounds.y;
		params.height = bounds.height;
		params.width = bounds.width;
		view.setLayoutParams(params);
	}


	/**
	 * Uses the container's current size with ARGB_8888, so transparent gaps between paths stay
	 * transparent. createBitmap throws when either size is 0, so this needs a laid-out container.
	 */
	public Bitmap captureContainer() {
		Bitmap bm = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bm);
		container.draw(canvas);
		return bm;
	}
}
