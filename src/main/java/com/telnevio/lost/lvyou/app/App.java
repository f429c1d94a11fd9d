/*
 * Initialises xUtils and builds one Baidu LocationClient when the process starts; the two getters
 * read latitude and longitude from that client's last known location.
 */
package com.telnevio.lost.lvyou.app;

import android.app.Application;

import com.baidu.location.LocationClient;

import org.xutils.x;

public class App extends Application {

    private LocationClient locationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // xUtils must be initialised here, before any x.image() call such as those in ViewHolder
        // and MyImageLoader.
        x.Ext.init(this);
        locationClient = new LocationClient(this);
    }

    // 设备最近一次的定位
    public double getLatitude() {
        return locationClient.getLastKnownLocation().getLatitude();
    }

    public double getLongitude() {
        return locationClient.getLastKnownLocation().getLongitude();
    }
}
