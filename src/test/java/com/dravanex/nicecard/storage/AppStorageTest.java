/*
 * A Robolectric test saves the same bitmap twice under one card id, back to back, and checks that
 * each call returns its own path and that both files exist, so a front and a back saved together
 * do not overwrite each other.
 */
package com.dravanex.nicecard.storage;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppStorageTest {
    @Test
    public void frontAndBackSavedInOneSecondKeepTheirOwnFiles() {
        // External storage is marked mounted so that saveImage can write its files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Bitmap bm = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        String front = AppStorage.saveImage("card1", bm);
        String back = AppStorage.saveImage("card1", bm);
        assertNotEquals(front, back);
        assertTrue(new File(front).exists() && new File(back).exists());
    }
}
