/*
 * Multi-layout helper base that fixes only the type count; subclasses must pick the layouts and
 * return types from 0 to that count minus one.
 */
package com.talvenix.mobile.adapter;

/**
 * 适配ListView的多个Item样式
 */

public abstract class ListViewMulTypeAdapterHelper<T> implements IListViewAdapterHelper<T> {

    private int mTypeCount;

    public ListViewMulTypeAdapterHelper(int mTypeCount) {
        this.mTypeCount = mTypeCount;
    }

    @Override
    public int getViewTypeCount() {
        return mTypeCount;
    }
}
