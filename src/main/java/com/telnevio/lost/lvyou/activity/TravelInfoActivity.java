/*
 * Shows a travel page in a WebView and lets the user share it. onCreate loads the "url" extra with
 * JavaScript enabled and keeps "url1", "image" and "title" in fields for sharing. It hides the
 * loading layout once the page finishes, and link clicks stay inside the same WebView. The share
 * button builds a OnekeyShare dialog from the stored fields.
 */
package com.telnevio.lost.lvyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.telnevio.lost.lvyou.R;

public class TravelInfoActivity extends AppCompatActivity implements View.OnClickListener {
    private WebView webView;
    private ImageView iv_back;
    private ImageView iv_share;
    private LinearLayout layout;
    private String title;
    private String s_url;
    private String image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_info);
        webView = findViewById(R.id.webView);
        iv_back = findViewById(R.id.iv_back_travel);
        iv_back.setOnClickListener(this);

        layout = findViewById(R.id.ll_loading_travel);
        iv_share = findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);
        Intent intent = getIntent();
        webView.getSettings().setJavaScriptEnabled(true);
        if (intent != null) {
            String url = intent.getStringExtra("url");
            // s_url holds the "url1" extra, not the loaded page address, and it is the link used
            // in the share dialog.
            s_url = intent.getStringExtra("url1");
            image = intent.getStringExtra("image");

            webView.loadUrl(url);
            title = intent.getStringExtra("title");
        }
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading layout after each finished page, including pages reached by
                // tapping links.
                layout.setVisibility(View.GONE);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps navigation inside this WebView
            // instead of handing the URL to another app.
            view.loadUrl(url);
                return true;
            }
        };
        webView.setWebViewClient(webViewClient);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_back_travel:
                finish();
                break;
            case R.id.iv_share:
                // The title is fixed text, the share text comes from the travel title, and every
                // link field uses the url1 value kept in s_url.
                OnekeyShare onekeyShare = new OnekeyShare();
                //关闭sso授权
                onekeyShare.disableSSOWhenAuthorize();

                // title标题
                onekeyShare.setTitle("游行程");
                // titleUrl是标题的网络链接
                onekeyShare.setTitleUrl(s_url);
                // text是分享文本
                onekeyShare.setText(title);
                // url是分享链接
                onekeyShare.setUrl(s_url);
                // comment是对这条分享的评论
                onekeyShare.setComment("欢迎使用游行程");
                // site是分享此内容的网站名称
                onekeyShare.setSite(getString(R.string.app_name));
                // siteUrl是分享此内容的网站地址
                onekeyShare.setSiteUrl(s_url);

                // imageUrl是图片的网络路径
                onekeyShare.setImageUrl(image);
                // 启动分享GUI
                onekeyShare.show(this);
                break;
        }

    }
}
