/*
 * Screen that copies a fixed account name to the clipboard as soon as it opens and offers a button
 * to launch WeChat. onCreate wires the two image buttons, then copy() fills the clipboard and
 * creates and registers the WeChat API object in api. The open button shows a toast and, one
 * second later, calls api.openWXApp().
 */
package com.telnevio.lost.lvyou.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.telnevio.lost.lvyou.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AroundActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView iv_back;
    private ImageView iv_open;
    private String ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_around);
        initView();
        copy();
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back_open);
        iv_open = findViewById(R.id.iv_openWx);
        iv_back.setOnClickListener(this);
        iv_open.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_open:
                finish();
                break;
            case R.id.iv_openWx:
                Toast.makeText(this, "公众号已复制到剪贴板 关注微信号查看详情", Toast.LENGTH_SHORT).show();
                // The 1000 ms delay leaves the toast visible briefly before WeChat comes to the
                // front. api is already set here, because copy() runs in onCreate before any click
                // can arrive.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        api.openWXApp();
                    }
                },1000);
                break;
        }
    }

    //复制文本到剪切板
    private void copy() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText("示例公众号");
        //初始化获取api对象，第一个参数传本Activity的引用，第二个参数为在微信开放平台上申请appid。
        api = WXAPIFactory.createWXAPI(this, ID, true);
        //将应用的appid注册到微信
        api.registerApp(ID);
    }
}
