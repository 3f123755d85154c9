/*
 * Builds per-project temp folders on external storage and saves a project's background and logo
 * bitmaps there as PNG files, returning the result of ImageUtils.saveToFilePng.
 */
package com.dravanex.nicecard.storage;

import android.graphics.Bitmap;
import android.os.Environment;

import com.dravanex.nicecard.utils.ImageUtils;
import com.dravanex.nicecard.utils.TimeUtils;

import java.util.Date;
import java.util.Random;

public class TempStorage {

    public static String basePath = "";

    public static String getTempDir() {
        String state = Environment.getExternalStorageState();
        // When storage is not mounted, the state string is returned instead of a directory.
        if (!Environment.MEDIA_MOUNTED.equals(state)) return state;

        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/data/temps/";
    }

    public static String getBehindDir(String projectId) {
        return getTempDir() + "/" + projectId + "/Behind/absdbasd";
    }

    public static String getLogoDir(String projectId) {
        return getTempDir() + "/" + projectId + "/logo";
    }


    public static String saveBehindImage(String projectId, Bitmap bm) {
        String path = getBehindDir(projectId);
        return ImageUtils.saveToFilePng(path, bm);
    }

    public static String saveLogoImage(String projectId, Bitmap bm) {
        Random rd = new Random();
        // Ranges from 0 to 99999998. It is appended directly after the one-second timestamp, so
        // two saves in the same second differ unless the numbers collide.
        int temp = rd.nextInt(99999999);
        String path = getLogoDir(projectId) + "/";
        String filename = TimeUtils.dtFormat(new Date(), "yyyyMMddHHmmss") + temp;
        String filePath = path + filename;
        return ImageUtils.saveToFilePng(filePath, bm);
    }

}
