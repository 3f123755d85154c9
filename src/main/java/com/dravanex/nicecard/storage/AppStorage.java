/*
 * Builds the app's data path on external storage and saves card images there as PNG files in a
 * folder per card, named by timestamp plus a process-wide counter.
 */
package com.dravanex.nicecard.storage;

import android.graphics.Bitmap;
import android.os.Environment;

import com.dravanex.nicecard.MyApplication;
import com.dravanex.nicecard.R;
import com.dravanex.nicecard.utils.ImageUtils;
import com.dravanex.nicecard.utils.TimeUtils;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public class AppStorage {
    private static final AtomicInteger saveCount = new AtomicInteger();
    /**
     * Read once when the class loads, so MyApplication must already be set up on first use.
     */
    public static final String appName = MyApplication.getInstance().getString(R.string.app_name);

    public static String getStorageDir() {
        String state = Environment.getExternalStorageState();
        // When storage is not mounted, the state string itself is returned in place of a path.
        if (!Environment.MEDIA_MOUNTED.equals(state)) return state;

        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + appName + "/data";
    }

    public static String saveImage(String cardId,Bitmap bm) {
        String path = getStorageDir() + "/" + cardId + "/";
        // The pattern has one-second resolution; the count keeps saves within one second apart.
        String filename = TimeUtils.dtFormat(new Date(), "yyyyMMddHHmmss") + "_" + saveCount.incrementAndGet();
        String filePath = path + filename;
        ImageUtils.saveToFilePng(filePath, bm);
        return filePath;
    }
}
