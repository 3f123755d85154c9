package com.ixvato.photopiclens;

import android.os.Looper;

import com.dravanex.cardserver.CardServer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import fi.iki.elonen.NanoHTTPD;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper until background work has delivered; starts the card server stand-in once. */
public class Wait {
    private static CardServer server;

    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    public static void cardServer() throws IOException {
        if (server == null) {
            server = new CardServer(0, new File("stubs/cardserver-data"));
            server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        }
        System.setProperty("nicecard.api", "http://127.0.0.1:" + server.getListeningPort() + "/");
    }
}
