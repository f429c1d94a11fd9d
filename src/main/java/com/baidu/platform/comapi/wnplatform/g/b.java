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

    private View b_3;
    private TextView c;
    private ImageView d;
    private Context e;

    /**
     * Single instance, created on first call through the nested holder class.
     */
    public static b b() {
        return b.a.a;
    }

    private b() {
        super(null, c_2.a().t().a());
    }

    /**
     * Clears and redraws every marker. The arrays are read by the same index, so yArray and
     * indexArray must be at least as long as xArray.
     */
    public void a(Context context, int[] xArray, int[] yArray, int[] indexArray
    ) {
        this.e = context;
        // One Bundle is reused; x, y and index are all overwritten before each marker, so no value
        // carries over.
        Bundle yugaoBundle = new Bundle();
        removeAll();
        for (int i = 0; i < xArray.length; i++) {
            yugaoBundle.putDouble("x", xArray[i]);
            yugaoBundle.putDouble("y", yArray[i]);
            yugaoBundle.putInt("index", indexArray[i]);
            a(context, yugaoBundle);
        }
    }

    private void a(final Context context,
                   final Bundle markerBundle) {
        //经纬度信息
        double lng = markerBundle.getDouble("x");
        double lat = markerBundle.getDouble("y");
        int index = markerBundle.getInt("index");
        com.baidu.platform.comapi.wnplatform.c.a.a("tag", "addItem:lng:" + lng + "lat:" + lat + "index:" + index);
        LatLng latLng = new LatLng(lat, lng);

        MarkerOptions markerOption = new MarkerOptions();
        BitmapDescriptor bmpDes = a(context, index);
        // A point whose icon could not be rendered gets no marker.
        if (bmpDes != null) {
            markerOption.icon(bmpDes);
            markerOption.position(latLng);
            addItem(markerOption);
        }
    }

    private BitmapDescriptor a(Context context,
                               int index) {
        BitmapDescriptor bmp = null;
        try {
            // The context must be an Activity; otherwise the cast throws, the exception is caught,
            // and null is returned.
            b_3 = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.route_index_marker,
                    null);

            c = b_3.findViewById(R.id.tv_index_route);
            d = b_3.findViewById(R.id.iv_bg_route);
            int mappingVer = a_2.a().c();
            // The number is shown only when this value is 2; any other value shows the fixed label
            // "途".
            if (mappingVer == 2) {
                c.setText("" + index);
            } else {
                c.setText("途");
            }

            // A detached view must be measured and laid out before buildDrawingCache yields a
            // bitmap.
            b_3.setDrawingCacheEnabled(true);
            b_3.measure(
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));
            b_3.layout(0, 0, b_3.getMeasuredWidth(),
                    b_3.getMeasuredHeight());
            b_3.buildDrawingCache();
            Bitmap bitmap = b_3.getDrawingCache();
            bmp = BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch (Exception e) {
        }
        return bmp;
    }

    private static class a {
        static final b a = new b();
    }
}
