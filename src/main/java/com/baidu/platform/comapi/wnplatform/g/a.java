/*
 * Draws route-guide icons on the map as markers, one for each point whose kind id maps to a
 * RouteGuideKind. The four-argument a clears every existing marker first. For each point it packs
 * x, y and the up and down resource pair from c.a into a Bundle, then hands it to the two-argument
 * a. That method turns the Bundle into a LatLng and an icon. createMarkerIcon inflates a two-image
 * layout, renders it off-screen to a bitmap and wraps it as a BitmapDescriptor, and one shared
 * instance is reached through b().
 */
package com.baidu.platform.comapi.wnplatform.g;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.bikenavi.model.RouteGuideKind;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.walknavi.c_2;
import com.baidu.platform.comapi.walknavi.f.a.c;
import com.telnevio.lost.lvyou.R;

/**
 * 路线引导图标覆盖物. <br/>
 */
public class a extends ItemizedOverlay {

    private View markerView;
    private ImageView upImageView;
    private ImageView downImageView;
    private Context context;

    /**
     * Returns the single instance, which Holder's static initializer creates the first time this
     * method runs.
     */
    public static a b() {
        return Holder.INSTANCE;
    }

    private a() {
        super(null, c_2.a().t().a());
    }

    public void c() {
        removeAll();
    }

    /**
     * xArray, yArray and idArray are read at the same index, so yArray and idArray must be at
     * least as long as xArray. An empty xArray just clears the overlay.
     */
    public void a(Context context, int[] xArray, int[] yArray, int[] idArray
    ) {
        this.context = context;
        Bundle yugaoBundle = new Bundle();
        // Clearing first means each call shows only the current set of points, not these points
        // added to earlier ones.
        removeAll();
        for (int i = 0; i < xArray.length; i++) {
            // The same Bundle is reused for every point, and every key is overwritten before each
            // add, so no value carries over from the previous point.
            yugaoBundle.putDouble("x", xArray[i]);
            yugaoBundle.putDouble("y", yArray[i]);
            // Ids equal to or beyond the number of RouteGuideKind constants are skipped. For
            // example, a point with id 7 when only 5 kinds exist adds no marker.
            if (idArray[i] < RouteGuideKind.values().length) {
                int[] foregroundResource = c.a(RouteGuideKind.values()[idArray[i]]);
                yugaoBundle.putInt("upResId", foregroundResource[0]);
                yugaoBundle.putInt("downResId", foregroundResource[1]);
                a(context, yugaoBundle);
            }

        }
    }

    /**
     * x is read as longitude and y as latitude, and LatLng takes latitude first, hence the swapped
     * order below.
     */
    public void a(final Context context,
                  final Bundle markerBundle) {
        //经纬度信息
        double lng = markerBundle.getDouble("x");
        double lat = markerBundle.getDouble("y");
        int upResId = markerBundle.getInt("upResId");
        int downResId = markerBundle.getInt("downResId");
        LatLng latLng = new LatLng(lat, lng);

        MarkerOptions markerOption = new MarkerOptions();
        BitmapDescriptor bmpDes = createMarkerIcon(context, upResId, downResId);
        // A null icon means rendering failed, and the point is dropped rather than added without
        // an icon.
        if (bmpDes != null) {
            markerOption.icon(bmpDes);
            markerOption.position(latLng);
            addItem(markerOption);
        }
    }

    /**
     * Returns null on any exception, including a context that is not an Activity, because the cast
     * and the inflation both sit inside the try.
     */
    private BitmapDescriptor createMarkerIcon(Context context,
                                              int upResId, int downResId) {
        BitmapDescriptor bmp = null;
        try {
            // The inflated view is never attached to a window, and the fields keep only the views
            // of the most recent marker.
            markerView = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.route_guide_marker,
                    null);

            upImageView = markerView.findViewById(R.id.iv_up_route);
            upImageView.setImageResource(upResId);

            downImageView = markerView.findViewById(R.id.iv_down_route);
            downImageView.setImageResource(downResId);

            markerView.setDrawingCacheEnabled(true);
            // UNSPECIFIED specs let the layout report its natural size, and layout then gives the
            // view those bounds so the drawing cache has something to render.
            markerView.measure(
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));
            markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
            markerView.buildDrawingCache();
            Bitmap bitmap = markerView.getDrawingCache();
            bmp = BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch (Exception e) {
        }
        return bmp;
    }

    /**
     * Holder delays creating the instance until b() first touches it.
     */
    private static class Holder {
        static final a INSTANCE = new a();
    }
}
