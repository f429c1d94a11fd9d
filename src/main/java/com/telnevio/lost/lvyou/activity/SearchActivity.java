/*
 * Searches travel entries by keyword and lists them. onCreate sets up views and builds an empty
 * list and adapter. It then runs search when the "keyword" extra is non-empty, or shows the
 * failure text otherwise. search sends a GET request with the keyword, and a response with status
 * 1 and a non-empty data.list replaces the list contents and refreshes the adapter. Tapping a row
 * opens TravelInfoActivity with full URLs for the page, the share link and the thumbnail.
 */
package com.telnevio.lost.lvyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telnevio.lost.lvyou.R;
import com.telnevio.lost.lvyou.entity.Travel;
import com.telnevio.lost.lvyou.util.CommonAdapter;
import com.telnevio.lost.lvyou.util.DensityUtils;
import com.telnevio.lost.lvyou.util.HttpUtil;
import com.telnevio.lost.lvyou.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SearchActivity extends AppCompatActivity {
    private ImageView iv_back;
    private ListView listView;
    private TextView textView;

    /**
     * Shared by the adapter and the click listener, so a row's position is also its index into
     * this list.
     */
    private List<Travel> data_travel;
    private CommonAdapter<Travel> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
        // initData must run before search, because the response callback writes into data_travel
        // and adapter.
        initData();
        String keyword = getIntent().getStringExtra("keyword");

        // Both a missing extra and an empty string skip the request and show the failure text
        // straight away.
        if (keyword != null && !keyword.equals("")) {
            search(keyword);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Each stored path is prefixed with HttpUtil.URL. The extra keys set below must
                // match the ones TravelInfoActivity reads.
                String s_url = HttpUtil.URL + data_travel.get(i).getUrl();
                String s_url1 = HttpUtil.URL + data_travel.get(i).getUrl1();
                Travel travel = data_travel.get(i);
                String imUrl = HttpUtil.URL + travel.getThumb();
                String title = travel.getTitle();

                Intent intent = new Intent(SearchActivity.this, TravelInfoActivity.class);
                intent.putExtra("url", s_url);
                intent.putExtra("title", title);
                intent.putExtra("url1", s_url1);
                intent.putExtra("image", imUrl);
                startActivity(intent);
            }
        });
        data_travel = new ArrayList<>();
        adapter = new CommonAdapter<Travel>(this, data_travel, R.layout.item_travel_layout) {
            @Override
            public void convert(ViewHolder viewHolder, Travel travel) {
                // use_day is concatenated with "" to turn it into text, so 5 shows as "5".
                viewHolder.setImgUrl(R.id.iv_icon_store, HttpUtil.URL + travel.getThumb())
                        .setText(R.id.tv_title_store, travel.getTitle())
                        .setText(R.id.tv_day_store, travel.getUse_day() + "")
                        .setText(R.id.tv_dest_store, travel.getDest());
            }
        };
        listView.setAdapter(adapter);
    }

    private void initView() {
        listView = findViewById(R.id.listView_search);
        textView = findViewById(R.id.tv_failed_search);
        // The failure text starts hidden and is shown only by onCreate or by an empty result.
        textView.setVisibility(View.GONE);
        iv_back = findViewById(R.id.iv_back_search);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.this.finish();
            }
        });
    }


    private void search(String keyword) {
        RequestParams params = new RequestParams(HttpUtil.URL + HttpUtil.PATH);
        params.addParameter("keyword", keyword);
        x.http().get(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // A null body or any status other than 1 leaves the list and the failure text
                    // unchanged, so the screen stays blank.
                    if (jsonObject != null && jsonObject.getInt("status") == 1) {
                        String dataJ = jsonObject.getJSONObject("data").getString("list");
                        List<Travel> travels = JSON.parseArray(dataJ, Travel.class);
                        // Clearing and refilling the same list keeps the adapter and the click
                        // listener pointing at one shared object. A null or empty parse result
                        // shows the failure text instead.
                        if ((travels != null) && (travels.size() > 0)) {
                            data_travel.clear();
                            data_travel.addAll(travels);
                            adapter.notifyData(data_travel);
                            // Called after the new rows are in the adapter, so any sizing based on
                            // the rows sees the new data.
                            DensityUtils.setListViewHeightBasedOnChildren(listView);
                        } else {
                            textView.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    // Missing keys such as "status" or "data" land here and leave the screen as it
                    // was.
                    e.printStackTrace();
                }
            }

            // Network errors, cancellation and completion do nothing visible, and the failure text
            // stays hidden.
            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
