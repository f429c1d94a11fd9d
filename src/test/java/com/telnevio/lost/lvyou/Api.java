package com.telnevio.lost.lvyou;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import travelapi.TravelApiServer;

/**
 * Starts the travel API stand-in once, on a free port, and points HttpUtil.URL at it; call
 * start() before the app first reads HttpUtil.
 */
public final class Api {
    static {
        try {
            System.setProperty("lvyou.url", "http://localhost:" + TravelApiServer.start(0).getPort());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void start() {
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
