package cn.bingoogolapple.refreshlayout;

import android.content.Context;

/**
 * Stand-in for BGARefreshLayout's refresh view holder (the library is not served by any
 * registry): it tells whether loading more is enabled.
 */
public class BGANormalRefreshViewHolder {
    final boolean isLoadingMoreEnabled;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        this.isLoadingMoreEnabled = isLoadingMoreEnabled;
    }
}
