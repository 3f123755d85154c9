/*
 * Writes a bitmap to a file, or renders a laid-out view into a new bitmap.
 */
package com.dravanex.nicecard.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    /**
     * Writes the bitmap (JPEG or PNG) to path, creating its folders; gives the path, or null when
     * the write fails.
     */
    public static String saveToFile(String path, boolean jpeg, Bitmap bitmap) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 matters only for JPEG, because PNG ignores it. A folder that could not
            // be made surfaces here as an IOException, which gives null.
            bitmap.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String saveToFilePng(String path, Bitmap bitmap) {
        return saveToFile(path, false, bitmap);
    }

    public static Bitmap viewToBitmap(View view) {
        // Uses the view's current size, so it must run after layout; a width or height of 0 makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
