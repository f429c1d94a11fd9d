package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's map (see MapView): keeps the markers added to it and the map
 * status; performMarkerClick is how a tap on a marker reaches the listener.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    final List<Marker> markers = new ArrayList<>();
    private MapStatus mapStatus;
    private OnMarkerClickListener onMarkerClickListener;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    // Nothing is drawn, so the map type and the location layer change nothing.
    public void setMapType(int mapType) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    /**
     * Adds a marker for MarkerOptions; other or null options add nothing and give null.
     */
    public Marker addOverlay(OverlayOptions options) {
        if (!(options instanceof MarkerOptions)) {
            return null;
        }
        Marker marker = new Marker(this, (MarkerOptions) options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.mapStatus;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public boolean performMarkerClick(Marker marker) {
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }
}
