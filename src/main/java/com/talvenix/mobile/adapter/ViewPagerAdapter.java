/*
 * Pager adapter over a list of ready-made page views; each page is added to the container on
 * demand, and the view itself serves as the page key.
 */
package com.talvenix.mobile.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> mViews;

    public ViewPagerAdapter() {
        this(null);
    }

    public ViewPagerAdapter(List<View> views) {
        // A null list becomes an empty list, so getCount returns zero rather than throwing.
        if (views != null) {
            mViews = views;
        } else {
            mViews = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    public void setList(List<View> views) {
        // Null is ignored, which keeps the current pages and skips the refresh.
        if (views != null) {
            mViews = views;
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity works because instantiateItem returns the page view itself as its key.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned as the key, even if the list
        // changed since instantiation.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

}
