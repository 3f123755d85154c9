package com.dravanex.nicecard.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ProcessBitmap {
    /** The logo a Logo* screen picked, handed to the editor. */
    public static Bitmap bitmapSticker;

    public static Bitmap decodeFileNoScale(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap getBitmapFromSdcard(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Decodes path at the smallest power-of-two reduction still at least reqWidth x reqHeight. */
    public static Bitmap decodeSampledBitmapFromPath(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= reqWidth
                && options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeFile(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
