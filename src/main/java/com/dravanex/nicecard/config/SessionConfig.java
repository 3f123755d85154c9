/*
 * Holds one process-wide set of configuration objects: a Firebase remote config plus three config
 * holders, each stored by a setter. getInstance creates the single instance lazily on its first
 * call, so every caller that goes through it reads and writes the same fields.
 */
package com.dravanex.nicecard.config;

import com.dravanex.nicecard.config.AppConfig;
import com.dravanex.nicecard.config.BannerConfig;
import com.dravanex.nicecard.config.EmptyConfig;

public class SessionConfig {

    private static SessionConfig instance = null;


    private com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    private EmptyConfig facebookConfig;
    private AppConfig startAppConfig;
    private BannerConfig adMobConfig;

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private SessionConfig() {
    }

    public com.google.firebase.remoteconfig.FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public void setRemoteConfig(com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    public static SessionConfig getInstance() {
        // The first call builds the instance; every later call returns that same object.
        if (instance == null) {
            instance = new SessionConfig();
        }
        return instance;
    }

    public void setFacebookConfig(EmptyConfig data) {
        this.facebookConfig = data;
    }

    public void setStartAppConfig(AppConfig data) {
        this.startAppConfig = data;
    }

    public AppConfig getStartAppConfig() {
        return startAppConfig;
    }

    public BannerConfig getAdMobConfig() {
        return adMobConfig;
    }

    public void setAdMobConfig(BannerConfig adMobConfig) {
        this.adMobConfig = adMobConfig;
    }
}
