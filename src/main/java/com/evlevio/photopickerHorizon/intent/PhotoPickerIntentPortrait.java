/*
 * An Intent aimed at PhotoPickerActivity. Each setter stores one extra under a fixed key shared
 * with the activity. setSelectMode sends the ordinal, which uses the same key as the landscape
 * intent.
 */
package com.evlevio.photopickerHorizon.intent;

import android.content.Context;
import android.content.Intent;

import com.evlevio.photopicker.PhotoPickerActivity;
import com.evlevio.photopickerHorizon.SelectMode;

/**
 * Opens the portrait picker.
 */
public class PhotoPickerIntentPortrait extends Intent {

    public PhotoPickerIntentPortrait(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    public void setThemeStyle(int style) {
        putExtra("theme_style", style);
    }

    public void setThemeColor(int color) {
        putExtra("theme_color", color);
    }

    public void setAccentColor(int color) {
        putExtra("accent_color", color);
    }

    public void setSelectMode(SelectMode mode) {
        putExtra("select_count_mode", mode.ordinal());
    }
}
