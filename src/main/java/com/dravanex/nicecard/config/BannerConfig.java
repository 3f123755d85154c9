/*
 * Gson-mapped banner settings: "enable" and "banner_id" fill enabled and bannerId, while the
 * unannotated color and theme ints use their field names as JSON keys.
 */
package com.dravanex.nicecard.config;

import com.google.gson.annotations.SerializedName;

public class BannerConfig {

    @SerializedName("enable")
    public boolean enabled;

    public String getBannerId() {
        return bannerId;
    }

    @SerializedName("banner_id")
    public String bannerId;

    public int toolbarColor;
    public int statusBarColor;
    public int themeStyle;
    public int themeColor;

    public int getToolbarColor() {
        return toolbarColor;
    }

    public int getThemeStyle() {
        return themeStyle;
    }
}
