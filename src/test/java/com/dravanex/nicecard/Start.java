/*
 * Runs the launcher screen once under Robolectric with native graphics and saves what it draws as
 * a PNG. It makes no assertions: it passes whenever the screen starts and the file can be written.
 */
package com.dravanex.nicecard;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dravanex.nicecard.activity.MenuActivity;
import com.ixvato.photopiclens.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The program's start (README): the card server stand-in on a local port, the manifest's launcher
 * under Robolectric, and a screenshot of its screen (with a dialog it shows) in target/start-screen.png.
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // The server starts first, so the screen's network calls during creation have something to
        // answer them.
        Wait.cardServer();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        View screen = menu.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        screen.draw(canvas);
        // A dialog draws in its own window, outside the activity's decor view, so it is painted
        // over the shot separately and centred. For example, a 300 by 200 box on a 480 by 800 shot
        // is shifted by 90, 300.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View box = dialog.getWindow().getDecorView();
            canvas.translate((shot.getWidth() - box.getWidth()) / 2f, (shot.getHeight() - box.getHeight()) / 2f);
            box.draw(canvas);
        }
        // The target directory must already exist, or opening the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + menu.getClass().getSimpleName() + ", screen in target/start-screen.png");
    }
}
