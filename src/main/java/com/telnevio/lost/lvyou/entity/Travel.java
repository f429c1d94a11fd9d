package com.telnevio.lost.lvyou.entity;

/**
 * 行程. Fields are named as the server's JSON keys; url, url1 and thumb are paths relative to
 * HttpUtil.URL.
 */
public class Travel {
    public String url;
    public String url1;
    public String thumb;
    public String title;
    public int use_day;
    public String dest;

    public String getUrl() {
        return url;
    }

    public String getUrl1() {
        return url1;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public int getUse_day() {
        return use_day;
    }

    public String getDest() {
        return dest;
    }
}
