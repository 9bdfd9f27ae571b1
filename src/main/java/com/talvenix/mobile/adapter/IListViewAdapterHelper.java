/*
 * Lets a ListView adapter ask a helper for per-position layouts and view types, and have it bind
 * each item.
 */
package com.talvenix.mobile.adapter;

public interface IListViewAdapterHelper<T> {
    int getLayoutId(int position);
    int getViewTypeCount();
    int getViewTypeAtPosition(int position);
    void initViews(ListViewHolder holder, T item);
}
