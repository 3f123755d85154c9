/*
 * Two helpers for activity tests. png writes a blank RGB image of the given size, creating the
 * parent folders first. click takes a view, or finds the first view whose text matches, clicks it,
 * then drains the main looper so work queued by the click runs before the test checks anything.
 */
package com.dravanex.nicecard.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Test helpers: write a PNG, click a button by its text. */
public class Screens {
    public static File png(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        // A fresh image has all pixels zero, so the file is an all-black picture of the requested
        // size.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    public static void click(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is clicked. If no view matches, get(0) throws and the test fails.
        click(views.get(0));
    }

    /** ButterKnife's click listeners stay off for every view until the main looper runs once more. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
