package com.talvenix.mobile.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 线性布局管理器，高度（横向时宽度）随全部条目展开，用于嵌在滚动布局里的列表。
 * RecyclerView 28 的 LinearLayoutManager 已按全部条目自动测量（auto measure），
 * wrap_content 时即得到完整尺寸。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
