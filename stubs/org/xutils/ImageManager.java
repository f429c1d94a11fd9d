package org.xutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

/**
 * Part of the xUtils3 stand-in (see x): loads an image from a URL into an ImageView.
 */
public class ImageManager {

    /**
     * Each bind downloads afresh; xUtils caches images, which this stub never does.
     */
    public void bind(final ImageView view, final String url) {
        x.POOL.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] bytes = HttpManager.read(url);
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    x.MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    Log.w("ImageManager", "no image from " + url, e);
                }
            }
        });
    }
}
