/*
 * Inflates activity_find and does nothing else; the map, its markers and location updates all come
 * from the fragment that layout declares.
 */
package com.telnevio.lost.lvyou.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telnevio.lost.lvyou.R;

/**
 * 门店地图: its layout holds AroundFragment.
 */
public class FindActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find);
    }
}
