/*
 * Host screen with two fragment tabs driven by a RadioGroup. onCreate reads the "tab" extra and
 * builds a FragmentTabAdapter over HomeFragment and FailedFragment into R.id.ll_frame. It then
 * installs a listener that maps rb1 to tab 0 and rb2 to tab 1. An extra of 1 opens the second tab
 * by clicking rb2 once the listener is in place. The back key asks for confirmation in a dialog
 * before finishing.
 */
package com.telnevio.lost.lvyou.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.telnevio.lost.lvyou.R;
import com.telnevio.lost.lvyou.adapter.FragmentTabAdapter;
import com.telnevio.lost.lvyou.fragment.FailedFragment;
import com.telnevio.lost.lvyou.fragment.HomeFragment;
import com.telnevio.lost.lvyou.widget.MyRadioButton;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

    private static final String TAG = MainActivity.class.getSimpleName();
    private RadioGroup radioGroup;
    private MyRadioButton rb2;
    private FragmentTabAdapter adapter;

    //要替换的fragment
    private List<Fragment> fragments = new ArrayList<>();
    private HomeFragment tab1 = new HomeFragment();
    private FailedFragment tab2 = new FailedFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rb2 = findViewById(R.id.rb2);

        // A missing extra defaults to 0, which keeps the first tab, and any value other than 1
        // behaves the same way.
        int tab = getIntent().getIntExtra("tab", 0);
        // initView must run before initData, since the adapter is built with radioGroup, and
        // initData must run before initEvent, which calls methods on adapter.
        initView();
        initData();
        initEvent();
        if (tab == 1) {
            // Runs after initEvent, so the checked change passes through the listener that calls
            // selectTab(1).
            rb2.performClick();
        }
    }

    private void initEvent() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb1: {
                        adapter.selectTab(0);
                        radioGroup.check(R.id.rb1);

                    }
                    break;
                    case R.id.rb2: {
                        adapter.selectTab(1);
                        radioGroup.check(R.id.rb2);

                    }
                    break;
                    default:
                        break;
                }
            }
        });

        adapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.
                OnRgsExtraCheckedChangedListener() {
            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
                super.OnRgsExtraCheckedChanged(radioGroup, checkedId, index);
            }
        });
    }

    private void initData() {
        fragments.add(tab1);
        fragments.add(tab2);
        adapter = new FragmentTabAdapter(this, fragments, R.id.ll_frame,
                radioGroup);
    }

    private void initView() {


        radioGroup = findViewById(R.id.rg_tab);
        radioGroup.check(R.id.rb1);
    }

    /**
     * Maps the adapter's current tab back to a radio button: 0 checks rb1, 1 checks rb2, and any
     * other value changes nothing.
     */
    private void update() {
        int currentTab = adapter.getCurrentTab();
        switch (currentTab) {
            case 0: {
                radioGroup.check(R.id.rb1);
            }
            break;
            case 1: {
                radioGroup.check(R.id.rb2);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pressing back opens a dialog. The negative button has no listener, so it only closes the
        // dialog, while the positive one finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setMessage("                    您要离开了吗")
                    .setNegativeButton("不是啦我要再玩一会儿    ", null)
                    .setPositiveButton("     狠心离开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            MainActivity.this.finish();
                        }
                    }).show();
            // 由对话框决定是否退出，不交给默认的返回处理
            return true;
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
