package com.baidu.platform.comapi.walknavi;

import com.baidu.mapapi.map.BaiduMap;

/**
 * Stand-in for the Baidu walking navigation engine, which is not rebuilt: a() is its one
 * instance, and t().a() the map that navigation draws its overlays on.
 */
public class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private final MapHolder mapHolder = new MapHolder();

    public static c_2 a() {
        return INSTANCE;
    }

    public MapHolder t() {
        return mapHolder;
    }

    public static class MapHolder {
        private final BaiduMap map = new BaiduMap();

        public BaiduMap a() {
            return map;
        }
    }
}
