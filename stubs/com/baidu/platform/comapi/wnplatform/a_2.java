package com.baidu.platform.comapi.wnplatform;

/**
 * Stand-in for the Baidu walking navigation engine (see walknavi.c_2): c() is the version of its
 * route mapping, 2 for routes whose points are numbered.
 */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private static final int MAPPING_VERSION = 2;

    public static a_2 a() {
        return INSTANCE;
    }

    public int c() {
        return MAPPING_VERSION;
    }
}
