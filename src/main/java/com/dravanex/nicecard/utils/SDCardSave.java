/*
 * Saves and loads PNG bitmaps under folders relative to the external storage root, and reads and
 * writes plain text files. getPathFromNameFolder turns a folder name into an absolute path ending
 * in a slash. SaveFileToSdcard and SaveFileReplyToSdcard both build on it: the first keeps an
 * existing file and the second overwrites. After writing, both ask the media scanner to index the
 * new image. Text helpers use other roots: writeToFile targets FileUtils' photo path and
 * readFromFile a fixed "/sdcard/" prefix plus Utils.FolderMain. Errors are caught and reported as
 * false, null or an empty string.
 */
package com.dravanex.nicecard.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class SDCardSave {
    /**
     * Computed once at class initialization and ends with a slash, so folder names are appended
     * directly.
     */
    public static String pathRoot = Environment.getExternalStorageDirectory().toString() + "/";

    /**
     * Returns true without writing anything when the target file already exists. For example,
     * folder "data/temps/log" and name "a.png" resolve to pathRoot + "data/temps/log/a.png". It
     * returns false if the write throws IOException or any other exception escapes.
     */
    public static Boolean SaveFileToSdcard(final Context context, String folderName, String name, Bitmap _bitmapPicture) {
        try {
            String nameFolder = getPathFromNameFolder(folderName);
            File file;
            if (!CheckFileSdcard(folderName, name)) {
                file = new File(nameFolder);
                if (!file.exists()) {
                    // Creates any missing parent folders; the result is not checked, so a failed
                    // mkdirs surfaces as an IOException on the write below.
                    file.mkdirs();
                }
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // The whole image is encoded into memory first, then written in one call. For PNG
                // the quality argument is ignored because the format is lossless.
                _bitmapPicture.compress(Bitmap.CompressFormat.PNG, 100, bos);
                File imageFile = new File(file, name);
                try {
                    imageFile.createNewFile();
                    // try-with-resources closes the stream even if the write fails.
                    try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                        fos.write(bos.toByteArray());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }

                // let the media scanner pick up the new image
                MediaScannerConnection.scanFile(context, new String[]{nameFolder + name}, new String[]{"image/*"}, null);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Same steps as SaveFileToSdcard but with no existence check, so an existing file is
     * overwritten; returns false on any failure.
     */
    public static Boolean SaveFileReplyToSdcard(final Context context, String folderName, String name, Bitmap _bitmapPicture) {
        try {
            String nameFolder = getPathFromNameFolder(folderName);
            File file = new File(nameFolder);
            if (!file.exists())
                file.mkdirs();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            _bitmapPicture.compress(Bitmap.CompressFormat.PNG, 100, bos);
            File imageFile = new File(file, name);
            try {
                imageFile.createNewFile();
                try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                    fos.write(bos.toByteArray());
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            MediaScannerConnection.scanFile(context, new String[]{nameFolder + name}, new String[]{"image/*"}, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static Bitmap GetBitmapFromSdcard(String folderName, String name) {
        try {
            String nameFolder = getPathFromNameFolder(folderName);
            // decodeFile returns null when the file is missing or cannot be decoded, so callers
            // must handle null as well as the error paths below.
            return BitmapFactory.decodeFile(nameFolder + name);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Log.e("Error", e.getMessage());
            return null;
        }


    }

    /**
     * Resolves the same path the save methods use, so it reports whether a save under these names
     * would be skipped.
     */
    public static Boolean CheckFileSdcard(String folderName, String name) {
        try {
            String nameFolder = getPathFromNameFolder(folderName);
            File file = new File(nameFolder, name);
            if (file.exists())
                return true;
            else
                return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public static String getPathFromNameFolder(String nameFolder) {
        // Appends a trailing slash, e.g. "logo" becomes pathRoot + "logo/", which callers rely on
        // when concatenating file names.
        return pathRoot + nameFolder + "/";
    }

    public static boolean writeToFile(Context context, String body, String fileName) {
        try {
            File fileFolder = new File(FileUtils.getInst().getPhotoSavedPath());
            if (!fileFolder.exists()) {
                FileUtils.getInst().mkdir(fileFolder);
            }
            // FileWriter replaces any existing file of this name. The BufferedWriter is closed
            // only after a successful write, and the method returns false on IOException.
            FileWriter file = new FileWriter(FileUtils.getInst().getPhotoSavedPath() + "/" + fileName);
            BufferedWriter out = new BufferedWriter(file);
            out.write(body);
            out.close();
            return true;
        } catch (IOException e) {
            e.toString();
            return false;
        }
    }

    public static String readFromFile(Context context, String name) {

        String ret = "";

        try {
            // Built from a literal "/sdcard/" prefix rather than pathRoot, so it reads from
            // Utils.FolderMain under that path.
            File f = new File("/sdcard/" + Utils.FolderMain + name);
            FileInputStream inputStream = new FileInputStream(f);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String receiveString;

            while ((receiveString = bufferedReader.readLine()) != null) {
                // Every line, including the last, gets a trailing newline, so lines "a" and "b"
                // return "a\nb\n".
                ret = ret + receiveString + "\n";
            }

            bufferedReader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A missing file or read error leaves the text gathered so far, which is an empty string
        // when the file could not be opened.
        return ret;
    }
}
