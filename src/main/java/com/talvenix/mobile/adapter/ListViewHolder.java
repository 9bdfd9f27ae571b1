/*
 * Per-row view cache for ListViewAdapter. Each child view is looked up by id on the first request
 * and kept in a map, so later binds of the recycled row skip findViewById. The row's view type is
 * stored alongside, so the adapter can tell whether the row fits a position. The bulk click
 * setters act only on views already fetched through getView.
 */
package com.talvenix.mobile.adapter;

import android.view.View;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * BaseAdapter的通用ViewHolder
 */

public class ListViewHolder {

    private Map<Integer, View> mViews = new HashMap<>();
    private View mItemView;
    private int mType;

    public ListViewHolder(View itemView) {
        mItemView = itemView;
        // Runs once per holder, so a recycled row is not processed by AutoUtils again.
        AutoUtils.auto(mItemView);
    }

    private void addView(int id, View view) {
        mViews.put(id, view);
    }

    /**
     * 根据Id获取View
     * @param id ViewId
     * @param clazz 返回对应的View类型
     * @param <T> View子类型
     * @return View
     */
    public <T extends View> T getView (int id, Class<T> clazz) {
        View view;
        // The key check, not the value, decides here, so an id whose lookup returned null is
        // cached as null too.
        if (!mViews.containsKey(id)) {
            view = mItemView.findViewById(id);
            addView(id, view);
        } else {
            view = mViews.get(id);
        }
        // The cast is unchecked: clazz only fixes T, so a wrong type fails with ClassCastException
        // where the caller assigns the result.
        return (T)view;
    }

    /**
     * 为已获取过的所有子View设置点击事件
     * @param listener View.OnClickListener
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        for (int id: mViews.keySet()) {
            mViews.get(id).setOnClickListener(listener);
        }
    }

    public void setOnLongItemClickListener(View.OnLongClickListener listener) {
        for (int id: mViews.keySet()) {
            mViews.get(id).setOnLongClickListener(listener);
        }
    }

    /**
     * 设置Item中子View的点击事件
     * @param id ViewId
     * @param listener View.OnClickListener
     */
    public void setOnItemClickListener(int id, View.OnClickListener listener) {
        getView(id, View.class).setOnClickListener(listener);
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public View getItemView() {
        return mItemView;
    }
}
