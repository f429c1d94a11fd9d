package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK (see MapView): a group of markers on one map.
 */
public class ItemizedOverlay {
    private final BaiduMap map;
    private final List<Marker> items = new ArrayList<>();

    public ItemizedOverlay(Drawable defaultMarker, BaiduMap map) {
        this.map = map;
    }

    public void addItem(OverlayOptions options) {
        items.add(map.addOverlay(options));
    }

    public void removeAll() {
        for (Marker marker : items) {
            marker.remove();
        }
        items.clear();
    }
}
