// Stand-in for the SVG library's parsed document (com.d.b_2 in the obfuscated calls); see SvgAssetParser.
package com.svg;

import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import java.util.List;

public class SvgDocument {
    private final Picture picture;
    private final List<Path> paths;

    SvgDocument(Picture picture, List<Path> paths) {
        this.picture = picture;
        this.paths = paths;
    }

    public Picture getPicture() {
        return picture;
    }

    public PictureDrawable createPictureDrawable() {
        return new PictureDrawable(picture);
    }

    /** Every shape's outline, in the picture's pixels, in document order. */
    public List<Path> getPaths() {
        return paths;
    }
}
