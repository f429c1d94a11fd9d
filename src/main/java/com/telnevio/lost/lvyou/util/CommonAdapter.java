/*
 * Generic ListView adapter. getView gets a ViewHolder, reusing the recycled row when the list
 * passes one, then calls the subclass's convert to fill it from the item at that position.
 * notifyData replaces the whole list reference and redraws. Count and items always follow
 * whichever list is currently held.
 */
package com.telnevio.lost.lvyou.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list: each row is inflated from layoutId once and filled by convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> data;
    private int layoutId;

    public CommonAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, T t);

    public void notifyData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // data must not be null: size() would throw, and so would the list's first layout pass.
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across notifyData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
