package com.telnevio.lost.lvyou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * Puts the tab fragments into one container and shows one of them at a time; the index of a
 * fragment in the list is its tab.
 */
public class FragmentTabAdapter {
    private List<Fragment> fragments;
    private RadioGroup rgs;
    private FragmentActivity fragmentActivity;
    private int currentTab;
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

    /**
     * Adds every fragment to the container and shows the first.
     */
    public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, int fragmentContentId, RadioGroup rgs) {
        this.fragmentActivity = fragmentActivity;
        this.fragments = fragments;
        this.rgs = rgs;
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            ft.add(fragmentContentId, fragment);
        }
        showTab(ft, 0);
    }

    public void selectTab(int index) {
        showTab(fragmentActivity.getSupportFragmentManager().beginTransaction(), index);
        if (onRgsExtraCheckedChangedListener != null) {
            onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(rgs, rgs.getCheckedRadioButtonId(), index);
        }
    }

    private void showTab(FragmentTransaction ft, int index) {
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                ft.show(fragments.get(i));
            } else {
                ft.hide(fragments.get(i));
            }
        }
        ft.commit();
        currentTab = index;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
        this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
    }

    /**
     * Told after each tab switch; does nothing unless overridden.
     */
    public static class OnRgsExtraCheckedChangedListener {
        public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
        }
    }
}
