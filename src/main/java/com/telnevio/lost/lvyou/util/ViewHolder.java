/*
 * Row cache for CommonAdapter. get either inflates a new row and tags it with a fresh holder, or
 * returns the holder tagged on a recycled row. Views are looked up by id once per row and kept in
 * a SparseArray. setText and setImgUrl cast them to TextView and ImageView, and the image load is
 * handed to xUtils.
 */
package com.telnevio.lost.lvyou.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.xutils.x;

/**
 * Holds one row of a CommonAdapter and the views found in it; the setters return the holder so
 * that calls chain.
 */
public class ViewHolder {
    private SparseArray<View> views = new SparseArray<>();
    private View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get finds this holder again through the tag. A convertView that was not built here has
        // no such tag, so it yields null or a ClassCastException.
        convertView.setTag(this);
    }

    // 复用已有的行
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    private View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setImgUrl(int viewId, String url) {
        x.image().bind((ImageView) getView(viewId), url);
        return this;
    }
}
