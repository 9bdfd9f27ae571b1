/*
 * Inflates rows from the layout passed in and binds nothing to them. onBindViewHolder is
 * overridden with an empty body, so the base binding path, including convert, is not run.
 */
package com.talvenix.mobile.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BuyResultAdapter extends BaseQuickAdapter {
    public BuyResultAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BuyResultAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }
}
