// Stand-in for the StartApp SDK (not served here): ads are not rebuilt.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * Does nothing here, unlike the StartApp SDK, whose init starts its ad SDK for appId.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
