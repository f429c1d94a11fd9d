package org.xutils.common.util;

import org.xutils.x;

/**
 * Part of the xUtils3 stand-in (see org.xutils.x).
 */
public final class DensityUtil {

    public static int dip2px(float dpValue) {
        return (int) (dpValue * x.app().getResources().getDisplayMetrics().density + 0.5f);
    }
}
