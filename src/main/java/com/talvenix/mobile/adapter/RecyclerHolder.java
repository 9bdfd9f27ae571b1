/*
 * Holder for the quick adapters that runs AutoUtils.auto on each row view once, when the holder is
 * created.
 */
package com.talvenix.mobile.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * RecyclerView的ViewHolder
 */
public class RecyclerHolder extends BaseViewHolder {

    public RecyclerHolder(View view) {
        super(view);
        AutoUtils.auto(view); //适配屏幕
    }


}
