/*
 * Lazily created singleton that picks a storage root: the Ixvato folder on mounted external
 * storage, otherwise the app cache directory. It exposes folder paths under that root, plus static
 * helpers for checking whether a file exists and for listing assets. rootPath and folderPath are
 * static and stay null until the first getInstance call runs the constructor, so any code that
 * reads them must call getInstance first.
 */
package com.ixvato.photopiclens.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class StorageHelper {
    private static StorageHelper instance;

    public static String rootPath;
    public static String folderPath;

    /**
     * Double-checked creation: the first check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads from both constructing it.
     */
    public static StorageHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (StorageHelper.class) {
                if (instance == null) {
                    instance = new StorageHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * External storage gives a root ending in "/Ixvato/"; the cache fallback has no trailing
     * separator.
     */
    private StorageHelper(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
            rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Ixvato/";
        } else
            rootPath = context.getCacheDir().getAbsolutePath();

        folderPath = rootPath+"/Sticker/";
        folderPath = rootPath+"/Background/";
    }

    /**
     * Creates missing ancestors first by recursing up the tree, then this folder. Returns the
     * result of mkdir, which is false if the folder already existed or could not be made.
     */
    public boolean createFolder(File file) {
        if (!file.getParentFile().exists())
            createFolder(file.getParentFile());
        return file.mkdir();
    }
    /**
     * Joins the two strings by plain concatenation, so folderPath must end with a separator:
     * FolderSticker plus "a.png" works, while a folder without a trailing "/" would check the
     * wrong file.
     */
    public static boolean fileExists(String folderPath, String fileName) {
        return new File(folderPath + fileName).exists();
    }
    /**
     * Prefixes each entry with its folder: path "pattern" and entry "p1.png" give
     * "pattern/p1.png". Returns null if listing the assets throws.
     */
    public static String[] listAssetFiles(Context context,String path) {
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            files = assetManager.list(path);
            for (int i = 0; i < files.length; i++) {
                files[i] = path + "/" + files[i];
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return files;
    }
    public String getOutputFolder() {
        // File adds a separator only when one is needed, so the external root (with a trailing
        // "/") and the cache root (without one) both give <root>/Output.
        return new File(rootPath, "Output").getPath();
    }
    /**
     * rootPath itself, without its trailing separator: the "Ixvato" folder on external storage.
     */
    public String getIxvatoFolder(){
        return new File(rootPath).getPath();
    }
}
