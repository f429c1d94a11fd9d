/*
 * Draws numbered route markers on the map, one for each point. a clears the overlay and, for each
 * point, stores x, y and the index in a shared Bundle and passes it to addMarker. addMarker
 * converts these values to a LatLng and asks createMarkerIcon for a bitmap. createMarkerIcon
 * inflates a text-over-image layout, sets the label, renders it off-screen and wraps it as a
 * BitmapDescriptor, and the single instance comes from b().
 */
package com.baidu.platform.comapi.wnplatform.g;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.walknavi.c_2;
import com.baidu.platform.comapi.wnplatform.a_2;
import com.telnevio.lost.lvyou.R;

/**
 * 路线序号覆盖物. <br/>
 */
public class b extends ItemizedOverlay {

    private View markerView;
    private TextView indexTextView;
    private ImageView backgroundImageView;
    private Context context;

    /**
     * Holder's static field is built on the first call, so every later call gets the same overlay.
     */
    public static b b() {
        return Holder.INSTANCE;
    }

    private b() {
        super(null, c_2.a().t().a());
    }

    /**
     * The three arrays are indexed together up to xArray.length. Every point gets a marker
     * attempt, because there is no range check on the index here.
     */
    public void a(Context context, int[] xArray, int[] yArray, int[] indexArray
    ) {
        this.context = context;
        // One Bundle is refilled for each point, and all three keys are written before addMarker
        // reads them.
        Bundle yugaoBundle = new Bundle();
        removeAll();
        for (int i = 0; i < xArray.length; i++) {
            yugaoBundle.putDouble("x", xArray[i]);
            yugaoBundle.putDouble("y", yArray[i]);
            yugaoBundle.putInt("index", indexArray[i]);
            addMarker(context, yugaoBundle);
        }
    }

    private void addMarker(final Context context,
                           final Bundle markerBundle) {
        //经纬度信息
        double lng = markerBundle.getDouble("x");
        // y holds the latitude and x the longitude, which is why LatLng receives them as (lat,
        // lng).
        double lat = markerBundle.getDouble("y");
        int index = markerBundle.getInt("index");
        com.baidu.platform.comapi.wnplatform.c.a.a("tag", "addItem:lng:" + lng + "lat:" + lat + "index:" + index);
        LatLng latLng = new LatLng(lat, lng);

        MarkerOptions markerOption = new MarkerOptions();
        BitmapDescriptor bmpDes = createMarkerIcon(context, index);
        // Points whose icon could not be built are left off the map.
        if (bmpDes != null) {
            markerOption.icon(bmpDes);
            markerOption.position(latLng);
            addItem(markerOption);
        }
    }

    private BitmapDescriptor createMarkerIcon(Context context,
                                              int index) {
        // Stays null if any step in the try block throws, for example the Activity cast.
        BitmapDescriptor bmp = null;
        try {
            markerView = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.route_index_marker,
                    null);

            indexTextView = markerView.findViewById(R.id.tv_index_route);
            backgroundImageView = markerView.findViewById(R.id.iv_bg_route);
            // Only when a_2.a().c() returns 2 does the label show the number, so index 3 renders
            // as "3". Any other value shows the single character 途 for every point.
            int mappingVer = a_2.a().c();
            if (mappingVer == 2) {
                indexTextView.setText("" + index);
            } else {
                indexTextView.setText("途");
            }

            markerView.setDrawingCacheEnabled(true);
            // Measuring with UNSPECIFIED and laying out at the measured size gives the detached
            // view real bounds before its drawing cache is built.
            markerView.measure(
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));
            markerView.layout(0, 0, markerView.getMeasuredWidth(),
                    markerView.getMeasuredHeight());
            markerView.buildDrawingCache();
            Bitmap bitmap = markerView.getDrawingCache();
            bmp = BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch (Exception e) {
        }
        return bmp;
    }

    private static class Holder {
        static final b INSTANCE = new b();
    }
}
