/*
 * A mutable holder for one font's asset path, file name, display name and loaded Typeface, filled
 * through setters.
 */
package com.ixvato.photopiclens.model;

import android.graphics.Typeface;

/**
 * A font from the "fonts" assets: path is the asset path, name the file name before its first dot.
 */
public class FontItem {
    private String path;
    private String fileName;
    private String name;
    private Typeface typeface;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null until setTypeface is called; the item never loads the font from its path by itself.
     */
    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
