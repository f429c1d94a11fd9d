package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (see MapView): a change of the map status.
 */
public class MapStatusUpdate {
    final MapStatus mapStatus;

    MapStatusUpdate(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
    }
}
