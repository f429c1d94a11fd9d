/*
 * Shows a map of nearby stores together with a marker for the user's own position. onCreateView
 * seeds that position from the App object, then starts a high-accuracy location client whose
 * listener recenters the map and redraws an animated own-position marker on every fix, and finally
 * fetches the store list over HTTP. Each store becomes a marker whose zIndex equals its index in
 * lists, and the marker click handler uses that index to fill a pop-up view and open
 * StoreInfoActivity; the own marker carries zIndex -1 so it can be told apart. MapView lifecycle
 * calls are forwarded from the matching fragment callbacks.
 */
package com.telnevio.lost.lvyou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.telnevio.lost.lvyou.R;
import com.telnevio.lost.lvyou.activity.StoreInfoActivity;
import com.telnevio.lost.lvyou.app.App;
import com.telnevio.lost.lvyou.entity.Store;
import com.telnevio.lost.lvyou.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AroundFragment extends Fragment {
    private static final String TAG = "AroundFragment";

    private MapView mapView;
    private LocationClient mClient;
    /**
     * Created once per fragment instance and registered with each new LocationClient;
     * onDestroyView unregisters it again.
     */
    private BDLocationListener mListener = new MyLocationListener();

    private BaiduMap map;

    private OverlayOptions options_mine;
    private Marker marker_mine;
    /**
     * Last known own position: it starts from App's stored coordinates, is replaced on every
     * location fix, and is the target when the own marker is clicked.
     */
    private LatLng latLng_mine;

    /**
     * Stores in server order; a store marker's zIndex is its index here, so this list must not be
     * reordered while those markers exist.
     */
    private List<Store> lists;

    /**
     * Frames that the own-position marker cycles through, using the period set in the location
     * listener.
     */
    private ArrayList<BitmapDescriptor> bits;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.around_fragment_layout, container, false);
        App app = ((App) getActivity().getApplication());
        // Gives the fragment a position before the first fix arrives, so a click on the own marker
        // already has a target.
        latLng_mine = new LatLng(app.getLatitude(), app.getLongitude());
        initView(view);
        // 设置定位参数
        mClient = new LocationClient(getActivity().getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // 定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll"); // 地址纠正
        option.setOpenGps(true);
        mClient.setLocOption(option);
        // 注册监听
        mClient.registerLocationListener(mListener);
        // 开启定位
        mClient.start();
        // map has to be assigned before initData, because both the HTTP callback and the location
        // listener add overlays to it.
        map = mapView.getMap();
        // 设置成普通地图
        map.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 显示我的位置
        map.setMyLocationEnabled(true);
        initData();
        initEvent();
        return view;
    }

    private void initEvent() {
        // 监听事件
        map.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // -1 is the zIndex of the own-position marker; any other value is a store index,
                // so for example the third store added has zIndex 2 and reads lists.get(2).
                if (marker.getZIndex() == -1) {
                    MapStatus mMapStatus = new MapStatus.Builder().target(latLng_mine).zoom(15.0f).build();
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                    map.setMapStatus(mMapStatusUpdate);
                } else {
                    // Moves the pop-up to the clicked marker in map coordinates, so it follows
                    // panning, and shifts it 5 units on the y axis through yOffset.
                    ViewGroup.LayoutParams params =
                            new MapViewLayoutParams.Builder().layoutMode(MapViewLayoutParams.ELayoutMode.mapMode).position(marker.getPosition()).width(ViewGroup.LayoutParams.WRAP_CONTENT).height(ViewGroup.LayoutParams.WRAP_CONTENT).yOffset(-5).build();
                    mapView.updateViewLayout(pop, params);
                    // The store fields are copied into finals because the click listener below
                    // keeps using them after this call has returned.
                    final Store store = lists.get(marker.getZIndex());
                    final String name = store.getStore_name();
                    final String address = store.getStore_address();
                    final String store_tel = store.getStore_tel();
                    final String store_id = store.getStore_id();
                    final String logo = store.getStore_logo();
                    // One listener serves both the logo and the title; it hides the pop-up after
                    // launching the activity.
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), StoreInfoActivity.class);
                            intent.putExtra("name", name);
                            intent.putExtra("id", store_id);
                            intent.putExtra("tel", store_tel);
                            intent.putExtra("address", address);
                            intent.putExtra("logo", logo);
                            startActivity(intent);
                            pop.setVisibility(View.GONE);
                        }
                    };
                    // These calls replace the previous store's listeners, so the pop-up always
                    // opens the store that was clicked last.
                    iv_pop.setOnClickListener(listener);
                    title_pop.setOnClickListener(listener);

                    pop.setVisibility(View.VISIBLE);
                    title_pop.setText(marker.getTitle());
                    // Store logos are paths relative to HttpUtil.URL.
                    x.image().bind(iv_pop, HttpUtil.URL + lists.get(marker.getZIndex()).getStore_logo());
                }
                return true;
            }
        });
        // 显示我的位置图标
        marker_mine = (Marker) map.addOverlay(options_mine);
    }

    private View pop;
    private TextView title_pop;
    private ImageView iv_pop;
    private ImageView iv_close;

    /**
     * Inflates a pop-up and attaches it to the map at latLng, hidden; pop and its child fields
     * then refer to this newest view, which the marker click later moves and fills.
     */
    private void initPop(LatLng latLng, int i) {
        pop = getActivity().getLayoutInflater().inflate(R.layout.pop_layout, null);
        ViewGroup.LayoutParams pa = new MapViewLayoutParams.Builder().layoutMode(MapViewLayoutParams.ELayoutMode.mapMode).position(latLng).width(ViewGroup.LayoutParams.WRAP_CONTENT).height(ViewGroup.LayoutParams.WRAP_CONTENT).build();
        mapView.addView(pop, pa);
        // INVISIBLE keeps the view in the layout while hidden, whereas the close button and the
        // launch click use GONE.
        pop.setVisibility(View.INVISIBLE);
        title_pop = pop.findViewById(R.id.title_pop);
        iv_pop = pop.findViewById(R.id.round_pop);
        iv_close = pop.findViewById(R.id.iv_close_pop);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.setVisibility(View.GONE);
            }
        });
    }

    private void initData() {
        // xUtils runs the request asynchronously, so lists below already exists by the time
        // onSuccess adds to it.
        getStores();
        lists = new ArrayList<>();
        BitmapDescriptor bit = BitmapDescriptorFactory.fromResource(R.drawable.me1);
        BitmapDescriptor bit1 = BitmapDescriptorFactory.fromResource(R.drawable.me2);
        BitmapDescriptor bit2 = BitmapDescriptorFactory.fromResource(R.drawable.me3);
        BitmapDescriptor bit3 = BitmapDescriptorFactory.fromResource(R.drawable.me4);
        bits = new ArrayList<>();
        bits.add(bit);
        bits.add(bit1);
        bits.add(bit2);
        bits.add(bit3);
    }

    private void getStores() {
        String s = HttpUtil.URL + HttpUtil.STORES;
        RequestParams params = new RequestParams(s);
        x.http().get(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    int status = result.getInt("status");
                    // Only status 0 is handled; any other status, as well as errors and
                    // cancellations, leaves the map without store markers.
                    if (status == 0) {
                        String data = result.getString("data");
                        List<Store> stores = JSON.parseArray(data, Store.class);
                        if (stores != null) {
                            lists.addAll(stores);
                            for (int i = 0; i < stores.size(); i++) {
                                Store s = stores.get(i);
                                // Coordinates arrive as strings and are parsed to doubles,
                                // latitude first, to match the LatLng constructor.
                                LatLng l = new LatLng(Double.parseDouble(s.getStore_lat()), Double.parseDouble(s.getStore_lng()));
                                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.maker);
                                // zIndex(i) ties the marker to lists: lists held nothing before
                                // addAll, so index i in stores is also index i in lists.
                                OverlayOptions option = new MarkerOptions().position(l).icon(bitmap).title(s.getStore_name()).zIndex(i);
                                map.addOverlay(option);
                                initPop(l, i);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initView(View view) {
        mapView = view.findViewById(R.id.mapView);
    }


    // 实现定位接口,定位信息回调
    class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Every fix recenters the map at zoom 15 and replaces the own marker with one built at
            // the new position.
            double longitude = bdLocation.getLongitude();
            double latitude = bdLocation.getLatitude();
            LatLng cenpt = new LatLng(latitude, longitude);
            latLng_mine = cenpt;
            MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(15.0f).build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            map.setMapStatus(mMapStatusUpdate);
            // zIndex -1 marks this as the own marker for the click handler, while icons and period
            // make it cycle through the frames in bits.
            options_mine = new MarkerOptions().position(latLng_mine).icons(bits).title("在这里呀").zIndex(-1).period(10);
            if (marker_mine == null) {
                marker_mine = (Marker) map.addOverlay(options_mine);
            } else {
                // Removing the old marker first keeps exactly one own-position marker on the map.
                marker_mine.remove();
                marker_mine = (Marker) map.addOverlay(options_mine);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView needs the fragment's pause and resume forwarded so it can pause and resume its
        // own rendering.
        mapView.onPause();
    }

    // 停止定位: onCreateView starts a new client for each new view.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mClient.unRegisterLocationListener(mListener);
        mClient.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MapView is destroyed here, after onDestroyView has already stopped location updates
        // for this view.
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }
}
