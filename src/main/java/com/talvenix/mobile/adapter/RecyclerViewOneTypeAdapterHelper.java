/*
 * Helper base for single-layout lists: every position reports type 0, and any type maps to the
 * layout id given to the constructor, so subclasses only supply the binding.
 */
package com.talvenix.mobile.adapter;

/**
 * RecyclerViewAdapter单布局
 */
public abstract class RecyclerViewOneTypeAdapterHelper<T> implements IRecyclerViewAdapterHelper<T> {

    private int mLayoutId;

    public RecyclerViewOneTypeAdapterHelper(int layoutId) {
        mLayoutId = layoutId;
    }

    @Override
    public int getLayoutId(int viewType) {
        return mLayoutId;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
