// Stand-in for the StartApp SDK's StartAppAd (not served here): it shows no splash or interstitial.
package com.startapp.android.publish.adsCommon;

public class StartAppAd {
    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }
}
