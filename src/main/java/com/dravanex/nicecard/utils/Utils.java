/*
 * Stateless helpers used across the app, most of them passing straight through to Android APIs or
 * to com.ixvato.photopiclens.utils.Utils. The public static fields are values for the whole
 * process, and any caller may read or overwrite them.
 */
package com.dravanex.nicecard.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class Utils {
    public static boolean is_build_for_admin = false;
    public static Bitmap mBmLastCrop;
    public static final String NAME_FOLDER_FONTS = "fonts";
    public static final String FolderMain = "NiceCard/";

    public static String getToken() {
        return Constant.TOKEN_KEY;
    }

    public static boolean hasInternetConnect(Context context) {
        return com.ixvato.photopiclens.utils.Utils.isNetworkConnected(context);
    }

    public static boolean checkSdcardAvailable() {
        return com.ixvato.photopiclens.utils.Utils.isExtStorageAvailable();
    }

    /**
     * Compares dotted versions number by number: negative when v1 is older than v2, 0 when equal.
     */
    public static int versionCompare(String v1, String v2) {
        // Each part must be a plain integer, or Integer.parseInt throws NumberFormatException.
        // Missing parts count as 0, so "1.0" equals "1", and "1.2" is older than "1.10" because 2
        // < 10.
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }

    public static Typeface getTypefaceFromString(Context context, String fontFile) {
        try {
            // The font is read from assets/fonts/<fontFile>; a missing or unreadable file falls
            // back to Typeface.DEFAULT instead of throwing.
            return Typeface.createFromAsset(context.getAssets(), NAME_FOLDER_FONTS + "/" + fontFile);
        } catch (Exception e) {
            return Typeface.DEFAULT;
        }
    }

    public static float convertDpToPixel(float dp, Context context) {
        // At density 2.0, 120 dp gives 240 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static String getStringResource(Context context, int resId) {
        return context.getString(resId);
    }

    public static Drawable changeDrawableColor(Context context, int drawableRes, int color) {
        // mutate() gives this drawable its own state, so the SRC_IN tint does not spread to other
        // drawables loaded from the same resource. SRC_IN keeps the image's alpha and fills it
        // with color.
        Drawable drawable = context.getResources().getDrawable(drawableRes).mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
