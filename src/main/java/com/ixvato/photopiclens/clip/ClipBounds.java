/*
 * A mutable rectangle: x and y are the top-left corner, and the public fields may be changed after
 * construction.
 */
package com.ixvato.photopiclens.clip;

/** A clip view's place and size in its container, in pixels. */
public class ClipBounds {
    public int x, y, width, height;

    public ClipBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
