package com.telnevio.lost.lvyou.entity;

/**
 * 轮播图. path is relative to HttpUtil.URL.
 */
public class BannerUrl {
    public String path;

    public String getPath() {
        return path;
    }
}
