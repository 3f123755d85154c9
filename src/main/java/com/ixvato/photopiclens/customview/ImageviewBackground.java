/*
 * Adds nothing to SquareImageView but its own type, so layouts can name a background thumbnail
 * view by this class.
 */
package com.ixvato.photopiclens.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Background thumbnail: a square image filling its grid cell.
 */
public class ImageviewBackground extends SquareImageView {

    public ImageviewBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
