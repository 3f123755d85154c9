/*
 * A plain TextView subclass with only the XML-inflation constructor, so layouts can name it as a
 * tag.
 */
package com.ixvato.photopiclens.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The title bar's text.
 */
public class TitleTextView extends TextView {

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
