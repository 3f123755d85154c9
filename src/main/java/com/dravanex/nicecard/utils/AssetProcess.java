/*
 * Static helpers for the app's bundled assets. They list a folder's entries, either with the
 * folder prefix or bare, and pick its first entry as a full path. They also decode an asset into a
 * Bitmap or read a text asset into one string. Each method opens the asset manager itself or takes
 * one passed in, catches its own errors, and reports failure by returning null instead of
 * throwing.
 */
package com.dravanex.nicecard.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetProcess {
    /*get full path file folder in asset*/
    public static String[] getFullPathFileFolderAsset(Context context, String folderName) {
        // Stays null if listing throws, so callers receive null on an IOException.
        String[] listPictureNamedArray = null;
        AssetManager assetManager = context.getAssets();
        try {
            listPictureNamedArray = assetManager.list(folderName);
            for (int i = 0; i < listPictureNamedArray.length; i++) {
                String path = listPictureNamedArray[i];
                // Rewrites each entry in place to an asset-relative path. For example, folder
                // "logo" with entry "a.png" becomes "logo/a.png", which AssetManager.open accepts.
                listPictureNamedArray[i] = folderName + "/" + path;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return listPictureNamedArray;
    }
    /*get no path file folder in asset*/
    public static String[] getFileFolderAssetNoPath(Context context, String folderName) {
        String[] listStickerNamedArray = null;
        AssetManager assetManager = context.getAssets();
        try {
            listStickerNamedArray = assetManager.list(folderName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return listStickerNamedArray;
    }
    /*get no path file folder in asset*/
    public static String[] getFileFolderAssetNoPath(AssetManager assetManager, String folderName) {
        String[] listStickerNamedArray = null;
        try {
            listStickerNamedArray = assetManager.list(folderName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return listStickerNamedArray;
    }
    /*get one full path file folder in asset*/
    public static String getOneFileInFolderAssetFullPath(Context context, String folderName) {
        String[] listSticker = null;
        AssetManager assetManager = context.getAssets();
        String fullPathFile = null;
        try {
            listSticker = assetManager.list(folderName);
            // An empty or missing listing leaves fullPathFile null. Otherwise the first name the
            // asset manager returns is used, for example "logo/a.png".
            if (listSticker != null && listSticker.length > 0) {
                String path = listSticker[0];
                fullPathFile = folderName + "/" + path;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fullPathFile;
    }
    /*get one full path file folder in asset*/
    public static String getOneFileInFolderAssetFullPath(AssetManager assetManager, String folderName) {
        String[] listSticker = null;
        String fullPathFile = null;
        try {
            listSticker = assetManager.list(folderName);
            if (listSticker != null && listSticker.length > 0) {
                String path = listSticker[0];
                fullPathFile = folderName + "/" + path;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fullPathFile;
    }
    /*get bitmap from asset*/
    public static Bitmap getBitmapFromAsset(Context context, String strName) {
        AssetManager assetManager = context.getAssets();

        InputStream istr = null;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(istr);
        } catch (Exception ef) {
            // A missing asset or any other exception returns null. The finally block below still
            // runs and closes the stream.
            return null;
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError the bitmap assignment never completed, so the method logs and
            // falls through to return null.
            e.printStackTrace();
            Log.e("Error", e.getMessage());
        } finally {
            if (istr != null)
                try {
                    // Errors while closing are swallowed so they cannot replace the decoded
                    // result.
                    istr.close();
                } catch (Exception e) {
                }
        }
        return bitmap;
    }
    /*read text file in asset*/
    public static String readFromAssets(Context context, String name) throws IOException {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(name)));
            StringBuilder sb = new StringBuilder();
            String mLine = reader.readLine();
            while (mLine != null) {
                // Lines are appended without separators, so an asset holding "a", newline, "b"
                // comes back as "ab".
                sb.append(mLine);
                mLine = reader.readLine();
            }
            reader.close();
            return sb.toString();
        } catch (IOException e) {
            // The IOException is caught here, so despite the throws clause a failed open or read
            // returns null.
            e.printStackTrace();
        }
        return null;
    }
}
