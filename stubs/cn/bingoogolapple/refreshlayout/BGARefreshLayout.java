package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Stand-in for BGARefreshLayout (not served by any registry): a layout around one scrolling child
 * that begins refreshing when the child is pulled down at its top, and asks the delegate to load
 * more when the child is pushed up at its end and the view holder enables that.
 */
public class BGARefreshLayout extends LinearLayout {
    private BGARefreshLayoutDelegate delegate;
    private BGANormalRefreshViewHolder refreshViewHolder;
    private boolean refreshing;
    private float downY;

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder refreshViewHolder) {
        this.refreshViewHolder = refreshViewHolder;
    }

    /**
     * Tells the delegate, unless a refresh is already running.
     */
    public void beginRefreshing() {
        if (!refreshing) {
            refreshing = true;
            if (delegate != null) {
                delegate.onBGARefreshLayoutBeginRefreshing(this);
            }
        }
    }

    public void endRefreshing() {
        refreshing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && delegate != null && getChildCount() > 0) {
            View content = getChildAt(0);
            float moved = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (moved > slop && !content.canScrollVertically(-1)) {
                beginRefreshing();
            } else if (moved < -slop && !content.canScrollVertically(1)
                    && refreshViewHolder != null && refreshViewHolder.isLoadingMoreEnabled) {
                delegate.onBGARefreshLayoutBeginLoadingMore(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
