/*
 * TextView that keeps every shadow it applies in its own fields, so each getter returns exactly
 * what setMyShadow last set.
 */
package com.dravanex.nicecard.text;

import android.content.Context;
import android.widget.TextView;

/**
 * A text view that keeps the shadow it was given, so it can be read back, copied and saved.
 */
public class ShadowTextView extends TextView {
    private float myShadowRadius, myShadowDx, myShadowDy;
    private int myShadowColor;

    public ShadowTextView(Context context) {
        super(context);
    }

    public void setMyShadow(float radius, float dx, float dy, int color) {
        myShadowRadius = radius;
        myShadowDx = dx;
        myShadowDy = dy;
        myShadowColor = color;
        setShadowLayer(radius, dx, dy, color);
    }

    public void setMyShadowRadius(float radius) {
        // Keeps the stored offsets and colour. Before any setMyShadow call they are all 0, and
        // colour 0 is fully transparent, so no shadow shows. A radius of 0 removes the shadow
        // layer.
        setMyShadow(radius, myShadowDx, myShadowDy, myShadowColor);
    }

    public float getMyShadowRadius() {
        return myShadowRadius;
    }

    public float getMyShadowDx() {
        return myShadowDx;
    }

    public float getMyShadowDy() {
        return myShadowDy;
    }

    public int getMyShadowColor() {
        return myShadowColor;
    }
}
