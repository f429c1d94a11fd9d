package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu map SDK (see MapView): a marker's settings. icons and period give the
 * frames of an animated marker.
 */
public class MarkerOptions extends OverlayOptions {
    LatLng position;
    String title;
    int zIndex;
    ArrayList<BitmapDescriptor> icons = new ArrayList<>();
    int period;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        icons = new ArrayList<>();
        icons.add(icon);
        return this;
    }

    public MarkerOptions icons(ArrayList<BitmapDescriptor> icons) {
        this.icons = icons;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions period(int period) {
        this.period = period;
        return this;
    }
}
