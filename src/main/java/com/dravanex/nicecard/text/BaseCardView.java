/*
 * A relative-layout card face placed at a given position and size, holding a full-size image view
 * that shows its background bitmap. A touch listener turns finger movement in raw screen
 * coordinates into drag callbacks: onDragStart on press, then onDrag with the previous raw
 * position and the delta on each move. The view never moves itself; the DragListener passed in
 * decides what a drag does. Subclasses add their own children on top of the image view.
 */
package com.dravanex.nicecard.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravanex.nicecard.custom.FitImageView;

public class BaseCardView extends RelativeLayout {
    Context context;
    public FitImageView imageView;
    Bitmap backgroundBitmap;

    float lastTouchX;
    float lastTouchY;
    DragListener listener;
    public boolean backgroundFromLocal = false;

    public BaseCardView(Context context, int left, int top, int width, int height, DragListener listener) {
        super(context);
        this.context = context;
        placeView(this, left, top, width, height);
        // Always null here, since the field has no initializer; the image fills the whole card and
        // is added first, so later children draw above it.
        if (imageView == null) {
            imageView = new FitImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            placeView(imageView, 0, 0, width, height);
            addView(imageView);
        }
        this.listener = listener;
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = event.getRawX();
                        lastTouchY = event.getRawY();
                        BaseCardView.this.listener.onDragStart();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Raw screen coordinates keep the delta independent of where the view
                        // currently sits. For example, last (100,200) and now (105,198) give
                        // onDrag(100,200,5,-2).
                        final float x = event.getRawX() - lastTouchX;
                        final float y = event.getRawY() - lastTouchY;
                        // Zero deltas are skipped, so the stored position only advances after a
                        // reported drag.
                        if (x != 0 || y != 0) {
                            BaseCardView.this.listener.onDrag(lastTouchX, lastTouchY, x, y);
                            lastTouchX = event.getRawX();
                            lastTouchY = event.getRawY();
                        }
                        break;

                }
                // Consuming every event keeps this view receiving the rest of the gesture.
                return true;
            }
        });
    }

    public Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }

    public void setBackground(Bitmap bitmap) {
        this.backgroundBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Same as setBackground but also sets backgroundFromLocal, which nothing in this class clears.
     */
    public void setBackgroundFromLocal(Bitmap bitmap) {
        this.backgroundBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        backgroundFromLocal = true;
    }

    public FitImageView getmIvBackground() {
        return imageView;
    }

    public void setmIvBackground(FitImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Position is set through margins measured from the parent's top-left; float sizes are
     * truncated to int.
     */
    protected void placeView(View view, float x, float y, float width, float height) {
        LayoutParams layoutParams = new LayoutParams((int) width, (int) height);
        layoutParams.addRule(ALIGN_PARENT_TOP);

        layoutParams.leftMargin = (int) x;
        layoutParams.topMargin = (int) y;
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }

    public static abstract class DragListener {

        public abstract void onDrag(float lastTouchX, float lastTouchY, float x, float y);

        public abstract void onDragStart();
    }
}
