/*
 * Static bitmap helpers for the card and logo editors. They decode files at full or reduced size,
 * add a frame or shadow, read asset text, and trace SVG shapes into a coloured or image-filled
 * outline. Two static fields pass bitmaps between screens; each new value replaces the old one for
 * every reader.
 */
package com.dravanex.nicecard.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.svg.SvgAssetParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Scanner;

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
        // Doubles the sample size while the next step still meets both sizes. For a 4000 x 3000
        // file and a 900 x 600 request it goes 1, 2, 4, then stops because 4000 / 8 = 500 < 900,
        // giving about 1000 x 750.
        while (options.outWidth / (options.inSampleSize * 2) >= reqWidth
                && options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The photo the logo editor opened. */
    public static Bitmap bitmapDefault;

    /** The bitmap framed by a border width px wide, in the colour, or tiled with the asset image unless borderAsset is "". */
    public static Bitmap SetBorderBitamp(Context context, Bitmap bitmap, int width, int color, String borderAsset) {
        Bitmap bm = Bitmap.createBitmap(bitmap.getWidth() + 2 * width, bitmap.getHeight() + 2 * width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        canvas.drawBitmap(bitmap, width, width, null);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        if (!borderAsset.equals(""))
            paint.setShader(new BitmapShader(getBitmapFromAsset(context, borderAsset), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        // A stroke of the border width, centred on a rectangle inset by half of it, exactly fills
        // the margin. For example, 100 x 80 with width 10 gives 120 x 100 and a rectangle from 5,5
        // to 115,95.
        canvas.drawRect(width / 2f, width / 2f, bm.getWidth() - width / 2f, bm.getHeight() - width / 2f, paint);
        return bm;
    }

    /** The bitmap over a soft shadow of its shape, cast 8 px down and right. */
    public static Bitmap ShadowBitmap(Bitmap bitmap) {
        int r = 8;
        Bitmap bm = Bitmap.createBitmap(bitmap.getWidth() + 2 * r, bitmap.getHeight() + 2 * r, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        Paint shadow = new Paint();
        shadow.setColor(0x80000000);
        shadow.setMaskFilter(new BlurMaskFilter(r, BlurMaskFilter.Blur.NORMAL));
        // extractAlpha keeps only the shape, so the shadow takes the paint's colour and blur. The
        // original is drawn over it afterwards, in the top-left corner.
        canvas.drawBitmap(bitmap.extractAlpha(), r, r, shadow);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return bm;
    }

    /** null when the asset cannot be read. */
    public static Bitmap getBitmapFromAsset(Context context, String path) {
        return com.ixvato.photopiclens.utils.Utils.getBitmapFromAsset(context, path);
    }

    public static String loadAssetTextAsString(Context context, String path) {
        try (Scanner scanner = new Scanner(context.getAssets().open(path), "UTF-8")) {
            // The \A pattern matches only at the start of the input, so next() returns the whole
            // asset. An empty asset makes next() throw NoSuchElementException, which is not caught
            // here.
            return scanner.useDelimiter("\\A").next();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The outlines of the SVG's shapes fitted to width x height: a border strokeWidth px wide inside
     * each shape, in the colour, or showing the fill image when there is one.
     */
    public static Bitmap getBitmapFromStringSvgFormatFillWhite(Context context, int width, int height, String svg, int strokeWidth, boolean stretch, Bitmap fill, int color) {
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // Doubled because the clip below keeps only the half of the stroke inside the path:
        // strokeWidth 4 gives an 8 px stroke and a 4 px inner border.
        paint.setStrokeWidth(2 * strokeWidth);
        paint.setColor(color);
        if (fill != null)
            paint.setShader(new BitmapShader(Bitmap.createScaledBitmap(fill, width, height, true), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        try {
            for (Path path : new SvgAssetParser().parse(new ByteArrayInputStream(svg.getBytes()), width, height, false, stretch).getPaths()) {
                // save and restore limit each clip to its own path instead of intersecting the
                // clips.
                canvas.save();
                canvas.clipPath(path);
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }
}
