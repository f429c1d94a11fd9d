/*
 * Shows one store's details and a grid of journeys. onCreate looks up the views and adds 8 dp grid
 * spacing, then fills a two-column vertical grid with nine identical Journey entries and wires the
 * call button. It then copies name, tel, address and logo from the launching Intent into the
 * header, loading the logo image with xUtils. The call button opens the dialer with the stored
 * number.
 */
package com.telnevio.lost.lvyou.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dinuscxj.itemdecoration.GridOffsetsItemDecoration;
import com.telnevio.lost.lvyou.R;
import com.telnevio.lost.lvyou.adapter.MyAdapter;
import com.telnevio.lost.lvyou.entity.Journey;
import com.telnevio.lost.lvyou.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.x;

public class StoreInfoActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = StoreInfoActivity.class.getSimpleName();
    private String textUrl = "http://p1.so.qhmsg.com/sdr/1728_1080_/t01c84e2f281f489936.jpg";
    private List<Journey> data_journey;
    private RecyclerView recyclerView;
    private MyAdapter adapter;
    private Button btn_call;
    private TextView tv_name;
    private TextView tv_address;
    private TextView tv_tel;
    private ImageView iv_logo;
    /**
     * Kept as a field because onClick builds the dial URI from it after onCreate has returned.
     */
    private String tel;
    private String id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_info);
        // initView must come first, because initData and initEvent both use views it looks up.
        initView();
        initData();
        initEvent();

        Intent intent = getIntent();

        if (intent != null) {
            String name = intent.getStringExtra("name");
            id = intent.getStringExtra("id");
            tel = intent.getStringExtra("tel");
            String address = intent.getStringExtra("address");
            // The logo extra is treated as a path and prefixed with HttpUtil.URL before it is
            // handed to x.image().bind.
            String logo = HttpUtil.URL + intent.getStringExtra("logo");

            initStore(name, tel, address, logo);
        }
    }

    private void initEvent() {
        btn_call.setOnClickListener(this);
    }

    private void initStore(String name, String tel, String address, String logo) {

        tv_name.setText(name);
        tv_tel.setText(tel);
        tv_address.setText(address);
        x.image().bind(iv_logo, logo);
    }

    private void initData() {
        data_journey = new ArrayList<>();
        // The loop runs for i from 1 to 9, so it adds nine entries, not ten.
        for (int i = 1; i < 10; i++) {
            data_journey.add(new Journey("测试一下啦", "5", textUrl, "北极", "11"));
        }
        adapter = new MyAdapter(this, data_journey);

        // Clicks and long clicks only log the position and open nothing.
        adapter.setOnItemClickListener(new MyAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Log.d(TAG, "OnItemClick: " + position);
            }

            @Override
            public void OnItemLongClick(View view, int position) {
                Log.d(TAG, "OnItemLongClick: " + position);
            }
        });
        // Two columns per row, scrolling vertically, so the nine entries fill five rows, with the
        // last row holding a single item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    private void initView() {

        btn_call = findViewById(R.id.btn_call_store);
        recyclerView = findViewById(R.id.recyclerView);
        tv_name = findViewById(R.id.tv_name_store);
        tv_address = findViewById(R.id.tv_address_store);
        tv_tel = findViewById(R.id.tv_tel_store);
        iv_logo = findViewById(R.id.iv_logo_store);


        GridOffsetsItemDecoration gridOffsetsItemDecoration =
                new GridOffsetsItemDecoration(GridLayoutManager.VERTICAL);
        // dip2px converts 8 dp to pixels for the current screen, for example 16 px at density 2,
        // and the same gap is used on both axes.
        gridOffsetsItemDecoration.setVerticalItemOffsets(DensityUtil.dip2px(8));
        gridOffsetsItemDecoration.setHorizontalItemOffsets(DensityUtil.dip2px(8));
        recyclerView.addItemDecoration(gridOffsetsItemDecoration);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_call_store:
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
}
