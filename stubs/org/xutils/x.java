package org.xutils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for xUtils3 (org.xutils, not served by any registry): only the members this app calls.
 * Requests and image loads run on a small thread pool, and their results reach the main thread.
 */
public final class x {
    static final ExecutorService POOL = Executors.newFixedThreadPool(4);
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final HttpManager HTTP = new HttpManager();
    private static final ImageManager IMAGE = new ImageManager();
    private static Application app;

    private x() {
    }

    public static Application app() {
        return app;
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static ImageManager image() {
        return IMAGE;
    }

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }
    }
}
