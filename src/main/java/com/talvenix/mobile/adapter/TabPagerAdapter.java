/*
 * Passes the fragment manager and the fragment list straight to FragmentViewPagerAdapter and adds
 * no behavior of its own.
 */
package com.talvenix.mobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 按顺序显示一组Fragment的页面适配器（引导页）
 */
public class TabPagerAdapter extends FragmentViewPagerAdapter {

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
