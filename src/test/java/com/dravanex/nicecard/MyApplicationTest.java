/*
 * Checks that Robolectric's application is the instance MyApplication returns and is not yet
 * ready, and that the session config holds the default version with both ad networks switched off.
 */
package com.dravanex.nicecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.dravanex.nicecard.config.SessionConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void startFillsSessionConfigFromDefaultsWithAdsOff() {
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        assertFalse(MyApplication.getInstance().isReady());
        SessionConfig config = SessionConfig.getInstance();
        // The version comes from the defaults, so changing the default value means changing this
        // expectation.
        assertEquals("1.0.2", config.getRemoteConfig().getString("version"));
        assertFalse(config.getStartAppConfig().enabled);
        assertFalse(config.getAdMobConfig().enabled);
    }
}
