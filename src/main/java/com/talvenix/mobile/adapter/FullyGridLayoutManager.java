/*
 * Only forwards the four-argument constructor and overrides nothing, so measuring and layout are
 * GridLayoutManager's own.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 网格布局管理器，高度随全部条目展开，用于嵌在滚动布局里的列表。
 * RecyclerView 28 的 GridLayoutManager 已按全部条目自动测量（auto measure），
 * wrap_content 时即得到完整高度。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
