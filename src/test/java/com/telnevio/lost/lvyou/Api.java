package com.telnevio.lost.lvyou;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import travelapi.TravelApiServer;

/**
 * Starts the travel API stand-in once, on a free port, and points HttpUtil.URL at it; call
 * start() before the app first reads HttpUtil.
 */
public final class Api {
    private static TravelApiServer server;
    private static int port;

    static {
        try {
            server = TravelApiServer.start(0);
            port = server.getPort();
            System.setProperty("lvyou.url", "http://localhost:" + port);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void start() {
    }

    /**
     * Takes the server down, so that the app's requests fail to connect, until up() serves again
     * on the same port.
     */
    public static void down() {
        server.stop();
    }

    public static void up() throws IOException {
        server = TravelApiServer.start(port);
    }

    /**
     * Runs the main looper until the condition holds, as replies and images arrive from the
     * server's threads.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    /**
     * Moves the main looper's clock on, running what was posted for that time.
     */
    public static void after(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }
}
