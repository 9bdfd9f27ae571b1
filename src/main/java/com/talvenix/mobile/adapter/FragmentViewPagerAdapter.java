/*
 * Serves a list of fragments to a ViewPager through FragmentPagerAdapter, with optional page
 * titles. A null list is replaced by an empty one in the constructor and ignored by setList, so
 * the list is never null.
 */
package com.talvenix.mobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> mFragments;
    private String[] title;

    public FragmentViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        if (null != fragments)
            mFragments = fragments;
        else
            mFragments = new ArrayList<>();
    }

    /**
     * @param fragments 适配加载的Fragment列表
     */
    public void setList(List<? extends Fragment> fragments) {
        // A null argument keeps the current pages and skips the refresh.
        if (null != fragments) {
            mFragments = fragments;
            notifyDataSetChanged(); //刷新
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    public void setTitles(String[] titles) {
        title = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are optional and may be fewer than the pages. Positions past the end of the array
        // fall back to the base class title.
        if (title != null && title.length > position) {
            return title[position];
        } else {
            return super.getPageTitle(position);
        }
    }
}
