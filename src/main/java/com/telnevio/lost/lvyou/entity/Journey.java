/*
 * Holds one journey as five strings fixed by the constructor; there are no setters, so changing a
 * journey means building a new object.
 */
package com.telnevio.lost.lvyou.entity;

/**
 * 门店的行程. icon is a full image URL.
 */
public class Journey {
    private String name;
    private String day;
    private String icon;
    private String destination;
    private String id;

    /**
     * Arguments go in field order: name, day, icon, destination, id. They are all strings, so
     * swapping two of them still compiles.
     */
    public Journey(String name, String day, String icon, String destination, String id) {
        this.name = name;
        this.day = day;
        this.icon = icon;
        this.destination = destination;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getDay() {
        return day;
    }

    public String getIcon() {
        return icon;
    }

    public String getDestination() {
        return destination;
    }
}
