package com.baidu.platform.comapi.wnplatform.c;

import android.util.Log;

/**
 * Stand-in for the Baidu walking navigation engine's log (see walknavi.c_2).
 */
public class a {

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
