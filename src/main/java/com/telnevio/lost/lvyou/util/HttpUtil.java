package com.telnevio.lost.lvyou.util;

/**
 * 接口地址. URL is the travel API server's root, taken from the system property "lvyou.url"; by
 * default the server on this machine. The paths are relative to it.
 */
public class HttpUtil {
    public static final String URL = System.getProperty("lvyou.url", "http://localhost:8080");
    // 行程列表
    public static final String PATH = "/api/travels";
    // 轮播图
    public static final String BANNER = "/api/banner";
    // 门店
    public static final String STORES = "/api/stores";
}
