/*
 * Prepares a camera capture into a new timestamped JPEG under DCIM and remembers its absolute
 * path, so the caller can find the image once the camera returns. createCaptureIntent must run
 * before getCapturePath or onCaptureFinished. saveState and restoreState carry the path across
 * activity recreation under "capture_path".
 */
package com.evlevio.photopicker;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Builds the camera intent with a new file to write to, and keeps that file's path.
 */
public class CameraHelper {
    private final Context context;
    private String capturePath;

    public CameraHelper(Context context) {
        this.context = context;
    }

    /** Throws IOException when there is no camera app or no writable DCIM folder. */
    public Intent createCaptureIntent() throws IOException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        // The camera-app check runs first, so no folder is created when nothing can handle the
        // intent.
        if (intent.resolveActivity(context.getPackageManager()) == null) throw new IOException("no camera app");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The path is stored before the intent is returned, so it is already set when the camera
        // result comes back.
        capturePath = file.getAbsolutePath();
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException. The grant flag lets the camera app write through the
        // content URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, "com.dravanex.nicecard.provider", file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public String getCapturePath() {
        return capturePath;
    }

    /** Adds the new photo to the gallery. */
    public void onCaptureFinished() {
        MediaScannerConnection.scanFile(context, new String[]{capturePath}, null, null);
    }

    public void saveState(Bundle outState) {
        outState.putString("capture_path", capturePath);
    }

    public void restoreState(Bundle savedInstanceState) {
        capturePath = savedInstanceState.getString("capture_path");
    }
}
