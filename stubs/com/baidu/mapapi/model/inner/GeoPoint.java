package com.baidu.mapapi.model.inner;

/**
 * Stand-in for the Baidu map SDK (see com.baidu.mapapi.map.MapView): a point in degrees.
 */
public class GeoPoint {
    public final double latitude;
    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
