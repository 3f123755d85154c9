/*
 * A shared instance builds the app's folder path under the external storage root and creates
 * folders. Static methods list asset files and test whether files exist.
 */
package com.dravanex.nicecard.utils;

import android.content.Context;
import android.os.Environment;

import com.ixvato.photopiclens.utils.StorageHelper;

import java.io.File;

public class FileUtils {
    private static final FileUtils inst = new FileUtils();

    public static FileUtils getInst() {
        return inst;
    }

    public String getPhotoSavedPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Utils.FolderMain;
    }

    public boolean mkdir(File folder) {
        // mkdirs returns false when the folder already exists, as well as when it cannot be
        // created.
        return folder.mkdirs();
    }

    public static String[] getFileFolderAsset(Context context, String folder) {
        return AssetProcess.getFullPathFileFolderAsset(context, folder);
    }

    public static boolean checkFileExistSdcard(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean checkFileExistSdcard(String folder, String name) {
        return StorageHelper.fileExists(folder, name);
    }
}
