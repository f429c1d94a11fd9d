package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK, a device that is not rebuilt: the location is the one set
 * by the system properties "lvyou.latitude" and "lvyou.longitude" (central Beijing by default).
 * start() reports it once to each registered listener on the main thread, unless stop() comes
 * first.
 */
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    // The options change nothing: the location is the set one.
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = getLastKnownLocation();
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public BDLocation getLastKnownLocation() {
        return new BDLocation(Double.parseDouble(System.getProperty("lvyou.latitude", "39.9087")),
                Double.parseDouble(System.getProperty("lvyou.longitude", "116.3975")));
    }
}
