package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (see LocationClient): the settings it takes and ignores.
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean openGps) {
    }
}
