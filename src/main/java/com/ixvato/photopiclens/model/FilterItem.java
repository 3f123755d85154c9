/*
 * Holds a filter preview bitmap, null until setBitmap stores one, so a caller can render it once
 * and reuse it.
 */
package com.ixvato.photopiclens.model;

import android.graphics.Bitmap;

/**
 * A filter preview, cached once rendered.
 */
public class FilterItem {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
