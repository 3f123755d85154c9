/*
 * Static device and file helpers. They vibrate the device, check network and GPS state, check free
 * external space, and replace link spans so links show without underlines. They also save bitmaps
 * to folders, copy streams to files, and list or decode bundled assets. Nearly every method
 * catches its own exceptions, prints them and returns a default (false or null), so callers must
 * check for those values and not expect a thrown exception.
 */
package com.ixvato.photopiclens.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.style.URLSpan;

import com.ixvato.photopiclens.nonunderlinetextview.URLSpanNoUnderline;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utils {

    /**
     * Asset folder path, relative to the assets root, in the same form that getFileFolderAsset and
     * getBitmapFromAsset take.
     */
    public static final String FOLDER_EFFECT_LARGE = "effect/large";
    public static String FB_Placement_Banner_ID="YOUR_FB_BANNER_PLACEMENT_ID";
    public static String FB_Placement_Native_ID="YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String StartDev="YOUR_STARTAPP_DEVELOPER_ID";
    public static String StartIDApp="YOUR_STARTAPP_APP_ID";

    public static void Vibrate(Context context){
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 30 milliseconds.
        v.vibrate(30);
    }
    /**
     * Tries Wi-Fi first, then mobile, then the active network, and returns true as soon as any of
     * them is connected. Any exception, such as a missing service, gives false.
     */
    public static boolean CheckInternet(Context context){
        try{
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService( context.CONNECTIVITY_SERVICE );
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
            networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
            networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }
    public static void removeUnderlines(Spannable p_Text) {
        // The span array is taken before the loop, so the spans added in the loop are not visited
        // again.
        URLSpan[] spans = p_Text.getSpans(0, p_Text.length(), URLSpan.class);

        for(URLSpan span:spans) {
            int start = p_Text.getSpanStart(span);
            int end = p_Text.getSpanEnd(span);
            p_Text.removeSpan(span);
            // The new span keeps the same URL and covers the same start and end range as the
            // removed one.
            span = new URLSpanNoUnderline(span.getURL());
            p_Text.setSpan(span, start, end, 0);
        }

    }
    public static Boolean checkSdcardAvailable(){
        try{
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Both values are cast to long before multiplying, so large volumes do not overflow
            // int; 20000 blocks of 4096 bytes give 81,920,000 bytes.
            long availableStorageLeft=((long)stat.getAvailableBlocks()*(long)stat.getBlockSize());
            // True only when more than 50,000,000 bytes are free, so the 81,920,000 of the example
            // passes. Any exception gives false.
            if (availableStorageLeft>50000000){
                return true;
            }else return false;

        }
        catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }
    public static boolean isFroyoOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    public static boolean isExtStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Looks only at the active network, unlike CheckInternet, which also checks Wi-Fi and
        // mobile directly.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.isConnected();
        }
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null) {
            return networkInfo.isConnected();
        }
        return false;
    }

    public static boolean checkAvailableGps(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Turns off HTTP keep-alive for the whole process, and only on releases older than Froyo; on
     * newer releases it does nothing.
     */
    public static void disableConnectionReuseIfNecessary() {
        if (!isFroyoOrHigher()) {
            System.setProperty("http.keepAlive", "false");
        }
    }
    public static Boolean SaveFileToSdcard(Context context, String pathFolder, String nameFile, Bitmap bitmap) {
        try {
            // mkdirs also creates any missing parent folders.
            File fileDir = new File(pathFolder);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            // The whole PNG is encoded into memory before the file is opened.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            File file = new File(fileDir, nameFile);
            try {
                file.createNewFile();
                try (FileOutputStream fo = new FileOutputStream(file)) {
                    fo.write(bytes.toByteArray());
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            // Scans pathFolder + nameFile joined directly, so pathFolder must end with a separator
            // (as the Constants folders do) for the scanned path to match the file that was
            // written.
            MediaScannerConnection.scanFile(context, new String[]{pathFolder + nameFile}, new String[]{"image/*"}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Copies the rest of the stream into the file. A copy cut off partway deletes the file, so a
     * partial download is not taken for a whole one later.
     */
    public static void copyStreamToFile(InputStream input, File file) throws IOException {
        // Reads in 1024-byte chunks until read reports the end of the stream. The input is not
        // closed here; the caller owns it.
        byte[] buffer = new byte[1024];
        try (FileOutputStream fos = new FileOutputStream(file)) {
            int count;
            while ((count = input.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
    }

    /**
     * Gives the same result as StorageHelper.listAssetFiles: each entry is prefixed with
     * nameFolder and "/", and null is returned on IOException.
     */
    public static String[] getFileFolderAsset(Context context, String nameFolder) {
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            files = assetManager.list(nameFolder);
            for (int i = 0; i < files.length; i++) {
                files[i] = nameFolder + "/" + files[i];
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return files;
    }

    public static Bitmap getBitmapFromAsset(Context context, String path) {
        AssetManager assetManager = context.getAssets();
        Bitmap bitmap = null;
        // The asset stream is closed automatically. The result is null if opening fails or if
        // BitmapFactory cannot decode the data.
        try (InputStream bmStream = assetManager.open(path)) {
            bitmap = BitmapFactory.decodeStream(bmStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Returns bare file names without the folder prefix, unlike getFileFolderAsset, so callers
     * must add nameFolder and "/" themselves before opening an entry. Returns null on IOException.
     */
    public static String[] getListNameFileInFolderAsset(Context context, String nameFolder) {
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            files = assetManager.list(nameFolder);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return files;
    }


}
