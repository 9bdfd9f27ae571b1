/*
 * Builds ListViewAdapter and RecyclerViewAdapter instances from a context and a helper, through
 * one lazily created factory instance. Callers get the factory with singleTon, then call the
 * create method that matches their helper type. The recycler variants require row items that
 * extend BaseBean.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;

import com.talvenix.zlfundlibrary.bean.BaseBean;

public class AdapterFactory {

    private AdapterFactory() {
    }

    private static AdapterFactory mFactory;

    /**
     * The instance is created on the first call. The second null check inside the lock stops two
     * threads that both passed the outer check from each creating one.
     */
    public static AdapterFactory singleTon() {
        if (mFactory == null) {
            synchronized (AdapterFactory.class) {
                if (mFactory == null) {
                    mFactory = new AdapterFactory();
                }
            }
        }
        return mFactory;
    }

    public <T> ListViewAdapter<T> createOneTypeLvAdapter(Context context, ListViewOneTypeAdapterHelper<T> helper) {
        return new ListViewAdapter<>(context, helper);
    }

    public <T> ListViewAdapter<T> createMulTypeLvAdapter(Context context, ListViewMulTypeAdapterHelper<T> helper) {
        return new ListViewAdapter<>(context, helper);
    }

    public <T extends BaseBean> RecyclerViewAdapter<T> createMulTypeRvAdapter(Context context, RecyclerViewMulTypeAdapterHelper<T> helper) {
        return new RecyclerViewAdapter<>(context, helper);
    }

    public <T extends BaseBean> RecyclerViewAdapter<T> createOneTypeRvAdapter(Context context, RecyclerViewOneTypeAdapterHelper<T> helper) {
        return new RecyclerViewAdapter<>(context, helper);
    }
}
