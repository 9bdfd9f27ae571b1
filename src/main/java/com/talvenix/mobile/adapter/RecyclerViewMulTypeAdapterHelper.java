package com.talvenix.mobile.adapter;

/**
 * RecyclerViewAdapter多布局
 */
public abstract class RecyclerViewMulTypeAdapterHelper<T> implements IRecyclerViewAdapterHelper<T> {

}
