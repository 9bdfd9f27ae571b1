/*
 * Single-layout helper base: every position gets layout mResId and view type 0 out of one, and
 * subclasses do the item binding.
 */
package com.talvenix.mobile.adapter;

/**
 * 适配ListView只有一种Item样式的帮助类
 */

public abstract class ListViewOneTypeAdapterHelper<T> implements IListViewAdapterHelper<T> {

    private int mResId;

    public ListViewOneTypeAdapterHelper(int mResId) {
        this.mResId = mResId;
    }

    @Override
    public int getLayoutId(int position) {
        return mResId;
    }

    @Override
    public int getViewTypeAtPosition(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
