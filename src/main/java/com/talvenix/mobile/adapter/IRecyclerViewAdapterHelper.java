/*
 * Lets a RecyclerView adapter in this package get layouts, view types and item binding.
 */
package com.talvenix.mobile.adapter;

interface IRecyclerViewAdapterHelper<T> {
    int getLayoutId(int viewType);
    int getItemViewType(int position);
    void initViews(RecyclerViewHolder holder, int position, T item);
}
