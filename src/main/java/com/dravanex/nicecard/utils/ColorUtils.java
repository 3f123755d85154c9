/*
 * Prepends an alpha byte to a hex colour, scaling a 0–100 percentage to 0–255 and truncating. For
 * example, alpha 50 gives 127, "7f", so "#FF0000" becomes "#7fFF0000", and a single hex digit is
 * zero-padded.
 */
package com.dravanex.nicecard.utils;

public class ColorUtils {
    public static String setColorAlpha(int alpha, String colorStr) {
        colorStr = colorStr.replace("#", "");
        StringBuilder string = new StringBuilder(colorStr);
        int finalAlpha = (int) ((alpha / 100.0) * 255.0);
        if (Integer.toHexString(finalAlpha).length() == 1)
            string.insert(0, "#" + "0" + Integer.toHexString(finalAlpha));
        else
            string.insert(0, "#" + Integer.toHexString(finalAlpha));

        return string.toString();
    }
}
