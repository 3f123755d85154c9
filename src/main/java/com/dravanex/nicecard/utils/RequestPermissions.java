/*
 * Wraps a storage permission request for one Activity. Call requestPermissionsReadStore to ask for
 * WRITE_EXTERNAL_STORAGE on API 23+ when it is not yet granted. The user's answer arrives later in
 * the activity's permission callback with request code 0, not through this method's return value.
 */
package com.dravanex.nicecard.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public class RequestPermissions {
    Activity myActivity;
    /**
     * Set to true by every path of requestPermissionsReadStore, so it records that the method ran,
     * not that permission was granted.
     */
    public boolean isCheck = false;

    public RequestPermissions(Activity myActivity) {
        this.myActivity = myActivity;
    }

    /**
     * Returns true in every branch, whether the permission was already held, was just requested or
     * needs no runtime request below API 23.
     */
    public boolean requestPermissionsReadStore() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!checkRequestPermissionReadStorage()) {
                ActivityCompat.requestPermissions(myActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                isCheck = true;
                return true;
            }
            isCheck = true;
            return true;
        }
        isCheck = true;
        return true;
    }

    public Boolean checkRequestPermissionReadStorage() {
        // Checks WRITE_EXTERNAL_STORAGE despite the method name, and returns its granted state
        // without prompting.
        int result = ActivityCompat.checkSelfPermission(myActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
}
