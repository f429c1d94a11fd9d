package com.dinuscxj.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for recycleritemdecoration's GridOffsetsItemDecoration (not served by any registry):
 * puts the set offsets between the cells of a GridLayoutManager, none at the grid's outer edges.
 * The orientation is that of the grid's layout manager.
 */
public class GridOffsetsItemDecoration extends RecyclerView.ItemDecoration {
    private int orientation;
    private int verticalItemOffsets;
    private int horizontalItemOffsets;

    public GridOffsetsItemDecoration(int orientation) {
        this.orientation = orientation;
    }

    public void setVerticalItemOffsets(int verticalItemOffsets) {
        this.verticalItemOffsets = verticalItemOffsets;
    }

    public void setHorizontalItemOffsets(int horizontalItemOffsets) {
        this.horizontalItemOffsets = horizontalItemOffsets;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int lastLine = (state.getItemCount() - 1) / spanCount;
        // The gap after a cell across the spans, and after its line along the scroll.
        int acrossSpans = position % spanCount < spanCount - 1 ? 1 : 0;
        int alongLines = position / spanCount < lastLine ? 1 : 0;
        if (orientation == GridLayoutManager.VERTICAL) {
            outRect.set(0, 0, acrossSpans * horizontalItemOffsets, alongLines * verticalItemOffsets);
        } else {
            outRect.set(0, 0, alongLines * horizontalItemOffsets, acrossSpans * verticalItemOffsets);
        }
    }
}
