// Stand-in for the SVG library's scaling asset parser; see SvgAssetParser.
package com.svg;

import android.content.res.AssetManager;

import java.io.IOException;

public class SvgScaledAssetParser {
    public static SvgDocument parse(AssetManager assets, String name, float scaleX, float scaleY) throws IOException {
        return SvgAssetParser.parse(assets, name, 0, 0, scaleX, scaleY);
    }
}
