/*
 * ImageView with only the code constructor, so it is created in code rather than inflated from
 * XML.
 */
package com.dravanex.nicecard.custom;

import android.content.Context;
import android.widget.ImageView;

/**
 * The card face's background image; the card view sets its scale type.
 */
public class FitImageView extends ImageView {
    public FitImageView(Context context) {
        super(context);
    }
}
