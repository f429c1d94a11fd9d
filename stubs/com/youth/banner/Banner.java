package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * Stand-in for banner 1.x (not served by any registry): start() makes one page per image through
 * the image loader and shows them one at a time, moving on every few seconds.
 */
public class Banner extends FrameLayout {
    private static final long DELAY_TIME = 3000;
    private ImageLoader imageLoader;
    private List<?> images;
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show(current + 1);
            postDelayed(this, DELAY_TIME);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner start() {
        removeCallbacks(next);
        removeAllViews();
        for (Object path : images) {
            ImageView imageView = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), path, imageView);
            addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        show(0);
        if (images.size() > 1) {
            postDelayed(next, DELAY_TIME);
        }
        return this;
    }

    /**
     * Pages change only by hiding all but one, with no swiping or indicator, unlike the library's
     * ViewPager banner.
     */
    private void show(int index) {
        if (getChildCount() == 0) {
            return;
        }
        current = index % getChildCount();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == current ? VISIBLE : GONE);
        }
    }
}
