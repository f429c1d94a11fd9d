package com.telnevio.lost.lvyou.util;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import org.xutils.x;

/**
 * 轮播图的图片加载: each banner path is an image URL.
 */
public class MyImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        x.image().bind(imageView, (String) path);
    }
}
