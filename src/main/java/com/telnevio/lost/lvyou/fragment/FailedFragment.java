/*
 * Static page inflated from failed_fragment_layout, with no data or listeners; HomeTest expects it
 * to be shown after tapping rb2 or when the launch intent carries tab 1.
 */
package com.telnevio.lost.lvyou.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnevio.lost.lvyou.R;

/**
 * 第二个tab: the feature is not open yet.
 */
public class FailedFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.failed_fragment_layout, container, false);
    }
}
