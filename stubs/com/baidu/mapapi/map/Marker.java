package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK (see MapView): a marker on a BaiduMap.
 */
public class Marker {
    private final BaiduMap map;
    private final MarkerOptions options;

    Marker(BaiduMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public int getZIndex() {
        return options.zIndex;
    }

    public void remove() {
        map.markers.remove(this);
    }
}
