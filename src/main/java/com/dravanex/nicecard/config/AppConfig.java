/*
 * Gson-mapped settings: "enable" fills enabled, "app_id" fills appId, and accentColor uses its
 * field name as the key.
 */
package com.dravanex.nicecard.config;

import com.google.gson.annotations.SerializedName;

public class AppConfig {

    @SerializedName("enable")
    public boolean enabled;

    @SerializedName("app_id")
    public String appId;

    public int accentColor;
}
