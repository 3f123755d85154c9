/*
 * ImageView whose measured height is always derived from its measured width.
 */
package com.dravanex.nicecard.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that keeps the landscape business-card ratio (90 x 54 mm): its height follows its width.
 */
public class ImageViewCardHorizon extends ImageView {

    public ImageViewCardHorizon(Context context) {
        super(context);
    }

    public ImageViewCardHorizon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Multiplying first keeps integer precision: a width of 900 px gives 900 * 54 / 90 = 540
        // px. The height spec is ignored.
        setMeasuredDimension(width, width * 54 / 90);
    }
}
