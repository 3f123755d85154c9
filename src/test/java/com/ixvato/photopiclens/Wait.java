/*
 * Helpers shared by the app tests. until pumps the Robolectric main looper while background
 * threads finish. cardServer starts one local server over stub data and points the API property at
 * it. cutServer points the same property at a raw socket server whose image downloads stop short.
 * Both server helpers overwrite that one global property, so a test that changes it must call
 * cardServer again to restore the address for later tests.
 */
package com.ixvato.photopiclens;

import android.os.Looper;

import com.dravanex.cardserver.CardServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import fi.iki.elonen.NanoHTTPD;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the main looper until background work has delivered; starts the card server stand-in once, or a server
 * that cuts its images off.
 */
public class Wait {
    /**
     * Lives for the whole test JVM and is started on first use, so later calls only reset the
     * property.
     */
    private static CardServer server;

    public static void until(BooleanSupplier done) {
        // At most 1000 rounds, about ten seconds of real time, stopping as soon as the condition
        // holds. The real sleep lets worker threads progress, and idling runs what they post to
        // the main thread.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Checked once more, so a timeout fails as an assertion rather than silently returning.
        assertTrue(done.getAsBoolean());
    }

    public static void cardServer() throws IOException {
        if (server == null) {
            // Port 0 lets the system pick a free port, read back below with getListeningPort.
            server = new CardServer(0, new File("stubs/cardserver-data"));
            // NanoHTTPD's second argument makes its threads daemons, so the server never keeps the
            // JVM alive.
            server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        }
        System.setProperty("nicecard.api", "http://127.0.0.1:" + server.getListeningPort() + "/");
    }

    /** Points the API at a server that lists one image, cut.png, and cuts every image off after its first bytes. */
    public static ServerSocket cutServer() throws IOException {
        ServerSocket server = new ServerSocket(0);
        String base = "http://127.0.0.1:" + server.getLocalPort() + "/";
        new Thread(() -> {
            while (true) try (Socket s = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                // The request line picks the reply: paths containing /fotos/ get the one-entry
                // JSON list, anything else gets the cut image.
                boolean list = in.readLine().contains("/fotos/");
                while (!in.readLine().isEmpty()) ;
                s.getOutputStream().write((list ? "HTTP/1.1 200 OK\r\nConnection: close\r\n\r\n{\"status\":0,\"message\":0,\"data\":[{\"id\":\"cut.png\",\"image\":\"" + base + "cut.png\"}]}"
                        : "HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\n\u0089PNG").getBytes("ISO-8859-1"));
            } catch (IOException e) {
                // Closing the returned ServerSocket makes accept throw, which ends this thread.
                return;
            }
        }).start();
        System.setProperty("nicecard.api", base);
        return server;
    }
}
