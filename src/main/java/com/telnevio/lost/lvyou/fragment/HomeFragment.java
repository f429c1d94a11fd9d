/*
 * Runs the home screen: an image banner, a paged list of travel entries loaded from the server, a
 * search box and four shortcut buttons. Each network call is asynchronous through xUtils, and its
 * callback updates the shared lists and footer views. The paging state is shared by several
 * methods: page and isEnd are advanced by the load-more callback, read by getTravel, stepped back
 * by loadFailed and reset by refresh. Pull-to-refresh replaces the list with fresh data, while
 * load-more appends. A Handler posts delayed steps that hide the footers and end the refresh
 * animation after fixed times.
 */
package com.telnevio.lost.lvyou.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.telnevio.lost.lvyou.R;
import com.telnevio.lost.lvyou.activity.AroundActivity;
import com.telnevio.lost.lvyou.activity.FindActivity;
import com.telnevio.lost.lvyou.activity.SearchActivity;
import com.telnevio.lost.lvyou.activity.TravelInfoActivity;
import com.telnevio.lost.lvyou.entity.BannerUrl;
import com.telnevio.lost.lvyou.entity.Travel;
import com.telnevio.lost.lvyou.util.CommonAdapter;
import com.telnevio.lost.lvyou.util.DensityUtils;
import com.telnevio.lost.lvyou.util.HttpUtil;
import com.telnevio.lost.lvyou.util.MyImageLoader;
import com.telnevio.lost.lvyou.util.ViewHolder;
import com.telnevio.lost.lvyou.widget.MyRadioButton;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 首页的fragment
 */

public class HomeFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {

    private static final String TAG = "HomeFragment";

    private BGARefreshLayout refreshLayout;
    private Banner banner;
    private ImageView iv_banner, iv_search;
    private EditText et_search;
    private ListView listView;

    /**
     * Absolute banner image URLs, each built by putting HttpUtil.URL in front of a path from the
     * banner response; only initBanner adds to it.
     */
    private List<String> data_url;
    /**
     * Backing list for the adapter: getTravel appends to it, refresh clears and refills it, and
     * item clicks index into it by position.
     */
    private List<Travel> data_travel;

    private CommonAdapter<Travel> adapter;

    private LinearLayout ll_loadMore;
    private TextView tv_loadMore;
    private TextView tv_noMore;

    private MyRadioButton rb1, rb2, rb3, rb4;

    /**
     * Created in initData on the thread running onCreateView, so the runnables posted to it run on
     * the UI thread.
     */
    private Handler handler;
    /**
     * 1-based page number sent as "p"; load-more raises it, loadFailed lowers it, and refresh
     * resets it to 1.
     */
    private int page = 1; //默认第一页
    /**
     * Set when a page comes back empty, after which load-more stops raising page, so later
     * requests ask for that same page again.
     */
    private boolean isEnd = false; //是否是最后一页.

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_layout, container, false);

        // ADJUST_RESIZE shrinks the window when the keyboard opens, and STATE_HIDDEN keeps the
        // keyboard closed when the screen first appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // initView must come first, because initData sets the adapter on listView, and initBanner
        // and getTravel write into the lists that initData creates.
        initView(view);
        initData();
        initBanner();
        getTravel();
        initEvent();
        return view;
    }

    /**
     * 监听事件
     */
    private void initEvent() {

        //listview的item监听事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relative url, url1 and thumb paths are made absolute with HttpUtil.URL; position
                // is used directly as the index into data_travel, the same list the adapter shows.
                String url = HttpUtil.URL + data_travel.get(position).getUrl();
                String url1 = HttpUtil.URL + data_travel.get(position).getUrl1();
                Travel travel = data_travel.get(position);
                String image = HttpUtil.URL + travel.getThumb();
                String title = travel.getTitle();
                Intent intent = new Intent(getActivity(), TravelInfoActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("url1", url1);
                intent.putExtra("image", image);
                startActivity(intent);
            }
        });
        //软键盘的搜索监听事件
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 点击按键之后执行事件
                // 隐藏软键盘
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Accepts either the IME search action or a hardware Enter key; event is null for
                // plain IME actions, hence the check.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || /*button为搜索*/
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String keyword = et_search.getText().toString().trim();
                    // A trimmed empty keyword starts nothing; otherwise the box is cleared before
                    // SearchActivity opens.
                    if (!keyword.equals("") && keyword != null) {
                        Intent intent = new Intent(getActivity(), SearchActivity.class);
                        intent.putExtra("keyword", keyword);
                        et_search.setText("");
                        startActivity(intent);
                    }

                }
                // Returning false leaves the action unconsumed, so the default handling still
                // runs.
                return false;
            }
        });

        //按钮监听事件
        rb1.setOnClickListener(this);
        rb2.setOnClickListener(this);
        rb3.setOnClickListener(this);
        rb4.setOnClickListener(this);
        iv_search.setOnClickListener(this);


    }

    /**
     * 初始化数据
     */
    private void initData() {
        data_url = new ArrayList<>();
        data_travel = new ArrayList<>();
        adapter = new CommonAdapter<Travel>(getContext(), data_travel, R.layout.item_travel_layout) {
            @Override
            public void convert(ViewHolder holder, Travel travel) {
                // Fills one row per Travel; use_day is turned into a String by concatenation, and
                // the thumbnail path gets the HttpUtil.URL prefix.
                holder.setImgUrl(R.id.iv_icon_store, HttpUtil.URL + travel.getThumb())
                        .setText(R.id.tv_title_store, travel.getTitle())
                        .setText(R.id.tv_day_store, travel.getUse_day()+"")
                        .setText(R.id.tv_dest_store, travel.getDest());
            }
        };

        listView.setAdapter(adapter);
        handler = new Handler();
    }


    private void initView(View view) {
        // 搜索栏
        iv_search = view.findViewById(R.id.iv_search_home);
        et_search = view.findViewById(R.id.et_search_home);

        // 加载更多布局
        ll_loadMore = view.findViewById(R.id.ll_refresh_home);
        // The load-more footer and the no-more label start hidden and appear only during load-more
        // or once the end is reached.
        ll_loadMore.setVisibility(View.GONE);
        // 没有更多
        tv_noMore = view.findViewById(R.id.tv_noMore);
        tv_noMore.setVisibility(View.GONE);
        // 加载更多
        tv_loadMore = view.findViewById(R.id.tv_load_home);

        // 列表
        listView = view.findViewById(R.id.listView_travel);
        // 轮播图
        banner = view.findViewById(R.id.banner);
        iv_banner = view.findViewById(R.id.iv_banner);
        banner.setImageLoader(new MyImageLoader());
        // 刷新组件
        refreshLayout = view.findViewById(R.id.refresh_home_fragment);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity().getApplicationContext(), true));

        // Routes pull-to-refresh and load-more gestures to the two delegate methods of this
        // fragment.
        refreshLayout.setDelegate(this);
        // 按钮
        rb1 = view.findViewById(R.id.rb1_home);
        rb2 = view.findViewById(R.id.rb2_home);
        rb3 = view.findViewById(R.id.rb3_home);
        rb4 = view.findViewById(R.id.rb4_home);

    }

    // 加载数据
    private void getTravel() {
        // The footer is shown only for later pages; the first load from onCreateView (page 1) runs
        // without it.
        if (page > 1) {
            ll_loadMore.setVisibility(View.VISIBLE);
        }

        RequestParams params = new RequestParams(HttpUtil.URL + HttpUtil.PATH);
        params.addParameter("p", page);
        x.http().get(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // Any status other than 1 fails as onError does; the list stays.
                    if (result == null || result.getInt("status") != 1) {
                        loadFailed();
                        return;
                    }
                    // The response is expected as {status, data: {list: [...]}}; the list is taken
                    // out as JSON text and parsed by fastjson into Travel objects.
                    String data = result.getJSONObject("data").getString("list");

                    List<Travel> travels = JSON.parseArray(data, Travel.class);
                    if (travels != null && travels.size() > 0) {
                        data_travel.addAll(travels);
                        adapter.notifyData(data_travel);
//                        设置listview高度
                        DensityUtils.setListViewHeightBasedOnChildren(listView);
                        // The footer stays visible for 1.5 s after new rows arrive, then hides.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ll_loadMore.setVisibility(View.GONE);
                            }
                        }, 1500);
                    } else {
                        // A null or empty page marks the end: the footer is swapped for the
                        // no-more label after 0.5 s.
                        isEnd = true;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ll_loadMore.setVisibility(View.GONE);
                                tv_noMore.setVisibility(View.VISIBLE);
                            }
                        }, 500);

                    }

                } catch (JSONException e) {
                    // A response missing the expected keys is only logged; the footer and page are
                    // left as they are.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and callback errors take the same path as a bad status.
                loadFailed();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 加载失败: hides the footer, and steps page back so that the next load-more asks for this
     * page again. page only advanced when isEnd was false, so only then is it stepped back.
     */
    private void loadFailed() {
        // For example, load-more raises page from 3 to 4 and the request fails; page goes back to
        // 3, so the next load-more asks for 4 again.
        if (!isEnd) {
            page -= 1;
        }
        ll_loadMore.setVisibility(View.GONE);
    }

    // 刷新数据
    private void refresh() {
        // Resets the paging state before the request, so the next load-more after a refresh asks
        // for page 2.
        page = 1;
        isEnd = false;
        tv_noMore.setVisibility(View.GONE);
        // Sent without a "p" parameter.
        RequestParams params = new RequestParams(HttpUtil.URL + HttpUtil.PATH);

        x.http().get(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // A bad status, or an error in the empty callbacks below, leaves the current
                    // list unchanged.
                    if (result == null || result.getInt("status") != 1) {
                        return;
                    }

                    String data = result.getJSONObject("data").getString("list");
                    List<Travel> travels = JSON.parseArray(data, Travel.class);
//                    清空然后重新添加数据
                    if (travels != null && travels.size() > 0) {
                        data_travel.clear();
                        data_travel.addAll(travels);
                        adapter.notifyData(data_travel);
                        //                        设置listview高度
                        DensityUtils.setListViewHeightBasedOnChildren(listView);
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


    // 图片轮播加载数据
    private void initBanner() {
        String url = HttpUtil.URL + HttpUtil.BANNER;
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // Success is judged by the text of "msg" rather than a status code.
                    if (!result.getString("msg").equals("获取成功")) {
                        return;
                    }
                    String data = result.getString("data");
                    List<BannerUrl> bannerUrls = JSON.parseArray(data, BannerUrl.class);
                    for (BannerUrl b : bannerUrls) {
                        data_url.add(HttpUtil.URL + b.getPath());
                    }
                    // The banner cycles through all URLs; the first one is also bound into
                    // iv_banner.
                    banner.setImages(data_url);
                    banner.start();
                    // Skips binding when the response held no images, since get(0) would throw on
                    // an empty list.
                    if (!data_url.isEmpty()) {
                        x.image().bind(iv_banner, data_url.get(0));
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


    @Override
    public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {

        // The refresh animation ends after a fixed 1.5 s, whether or not refresh's request has
        // finished.
        refreshLayout.beginRefreshing();
        refresh();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.endRefreshing();
            }
        }, 1500);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: page 5 comes back empty, so isEnd is set and page stays 5; the next load-more
        // requests page 5 again.
        if (!isEnd) {
            page += 1;
        }
        // The footer shows right away, but getTravel runs only after a 1.5 s delay.
        tv_noMore.setVisibility(View.GONE);
        ll_loadMore.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getTravel();
            }
        }, 1500);
        return false;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; rb2 and rb3 only show a toast. Unlike the keyboard search, the
        // search icon neither trims the keyword nor clears the box.
        switch (v.getId()) {
            case R.id.iv_search_home:
                // 搜索按钮
                String keyword = et_search.getText().toString();
                if (!keyword.equals("") && keyword != null) {
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("keyword", keyword);
                    startActivity(intent);
                }
                break;
            case R.id.rb1_home:
                Intent intent1 = new Intent(getActivity(), FindActivity.class);
                startActivity(intent1);
                break;
            case R.id.rb2_home:
                Toast.makeText(getActivity(),"该功能暂未开放敬请期待",Toast.LENGTH_SHORT).show();
                break;
            case R.id.rb3_home:
                Toast.makeText(getActivity(),"该功能暂未开放敬请期待",Toast.LENGTH_SHORT).show();
                break;
            case R.id.rb4_home:
                Intent intent4 = new Intent(getActivity(), AroundActivity.class);
                startActivity(intent4);
                break;
            default:
                break;
        }
    }
}
