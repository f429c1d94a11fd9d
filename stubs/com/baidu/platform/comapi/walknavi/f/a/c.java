package com.baidu.platform.comapi.walknavi.f.a;

import com.baidu.mapapi.bikenavi.model.RouteGuideKind;

/**
 * Stand-in for the Baidu walking navigation engine (see walknavi.c_2): the icons of a route
 * guide kind, Android's own drawables here.
 */
public class c {
    private static final int[] UP_ICONS = {android.R.drawable.arrow_up_float,
            android.R.drawable.ic_media_previous, android.R.drawable.ic_media_next,
            android.R.drawable.arrow_down_float, android.R.drawable.star_on};

    /**
     * The upper icon, which tells the kind, and the lower one, the point on the route.
     */
    public static int[] a(RouteGuideKind kind) {
        return new int[]{UP_ICONS[kind.ordinal()], android.R.drawable.ic_menu_mylocation};
    }
}
