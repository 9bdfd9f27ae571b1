/*
 * Serves a fixed list of fragments to a FragmentPagerAdapter. The page count is the list size, and
 * page i is element i.
 */
package com.talvenix.mobile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 以固定的 Fragment 列表作为 ViewPager 的页面
 */
public class FragmentListAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        // The list is held, not copied, so changing it later changes the pages the adapter
        // reports.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
