/*
 * General ViewHolder that scales its row with AutoUtils.auto and caches findViewById results by id
 * in mViews, so repeated lookups on a bound row skip the search. mType carries the view type that
 * the adapter sets when it creates the holder.
 */
package com.talvenix.mobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * RecyclerView通用ViewHolder
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private Map<Integer, View> mViews = new HashMap<>();

    private int mType;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        AutoUtils.auto(itemView); //适配屏幕
    }

    private void addView(int viewId, View view){
        mViews.put(viewId, view);
    }

    /**
     * 获取控件
     */
    public <T extends View> T getView(int viewId, Class<T> tClass) {
        View view;
        // containsKey also serves a cached null, so an id missing from the row is searched for
        // only once.
        if (mViews.containsKey(viewId)) {
            view = mViews.get(viewId);
        } else {
            view = itemView.findViewById(viewId);
            addView(viewId, view);
        }
        // The cast is unchecked; a view of another class fails with ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    public int getType() {
        return mType;
    }

    /**
     * Uses a cached view when there is one; otherwise it searches the row without adding the
     * result to the cache.
     */
    public void setOnClickListener(int viewId, View.OnClickListener onClickListener){
        (mViews.containsKey(viewId) ? mViews.get(viewId) : itemView.findViewById(viewId)).setOnClickListener(onClickListener);
    }

    /**
     * Puts the same listener on every id given; an empty list does nothing.
     */
    public void setOnClickListener(View.OnClickListener onClickListener, int... viewIds){
        for (int viewId : viewIds){
            setOnClickListener(viewId, onClickListener);
        }
    }

    /**
     * Puts the listener on the whole row view rather than on a child.
     */
    public void setOnItemClickListener(View.OnClickListener onClickListener){
        itemView.setOnClickListener(onClickListener);
    }

    public void setType(int type) {
        this.mType = type;
    }
}
