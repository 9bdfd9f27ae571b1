/*
 * Contract for turning a layout source and a loader of items into a RecyclerView adapter.
 */
package com.talvenix.mobile.callback.fundListDesign;

import android.support.v7.widget.RecyclerView;

/**
 * 用布局来源和加载策略创建RecyclerView的适配器
 */

public interface IRvAdapterFactory<T> {

    RecyclerView.Adapter createAdapter(ILayoutSource layoutSource, ILoader<T> loader);
}
