/*
 * An Intent aimed at PhotoPickerHorizonActivity. Each setter stores one extra under a fixed key,
 * which must match the key the activity reads. Extras that are never set are absent, so the
 * activity's own defaults apply. setSelectMode stores the enum's ordinal as an int.
 */
package com.evlevio.photopickerHorizon.intent;

import android.content.Context;
import android.content.Intent;

import com.evlevio.photopickerHorizon.PhotoPickerHorizonActivity;
import com.evlevio.photopickerHorizon.SelectMode;

/**
 * Opens the landscape picker.
 */
public class PhotoPickerIntentHorizon extends Intent {

    public PhotoPickerIntentHorizon(Context context) {
        super(context, PhotoPickerHorizonActivity.class);
    }

    public void setToolbarColor(int color) {
        putExtra("toolbar_color", color);
    }

    public void setStatusBarColor(int color) {
        putExtra("status_bar_color", color);
    }

    public void setAccentColor(int color) {
        putExtra("accent_color", color);
    }

    public void setSelectMode(SelectMode mode) {
        putExtra("select_count_mode", mode.ordinal());
    }

    public void setShowCamera(boolean showCamera) {
        putExtra("show_camera", showCamera);
    }
}
