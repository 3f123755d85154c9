/*
 * Writes a bitmap to the given file path as a PNG. Missing parent folders are created through
 * StorageHelper. Returns the written path, or null if an IOException occurs.
 */
package com.ixvato.photopiclens.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {
    public static String saveBitmap(Context context,String path, Bitmap bitmap ) {
        try {
            File file=new File(path);
            // Going through StorageHelper.getInstance also sets its static rootPath if it is not
            // yet set.
            if (!file.getParentFile().exists())
                StorageHelper.getInstance(context).createFolder(file.getParentFile());
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
