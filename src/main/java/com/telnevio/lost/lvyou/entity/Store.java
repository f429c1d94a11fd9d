/*
 * Plain holder for one store; the public fields are named after the server's keys, and the getters
 * return them unchanged, with the logo kept as a relative path.
 */
package com.telnevio.lost.lvyou.entity;

/**
 * 门店. Every field arrives from the server as a string, the coordinates included.
 */
public class Store {
    public String store_name;
    public String store_address;
    public String store_tel;
    public String store_id;
    public String store_logo;
    /**
     * Latitude and longitude stay text, so any caller that places a marker must parse them to
     * double, and a non-numeric value fails there, not here.
     */
    public String store_lat;
    public String store_lng;

    public String getStore_name() {
        return store_name;
    }

    public String getStore_address() {
        return store_address;
    }

    public String getStore_tel() {
        return store_tel;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public String getStore_lat() {
        return store_lat;
    }

    public String getStore_lng() {
        return store_lng;
    }
}
