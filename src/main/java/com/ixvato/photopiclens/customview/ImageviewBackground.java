package com.ixvato.photopiclens.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Background thumbnail: a square image filling its grid cell.
 */
public class ImageviewBackground extends ImageView {

    public ImageviewBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
