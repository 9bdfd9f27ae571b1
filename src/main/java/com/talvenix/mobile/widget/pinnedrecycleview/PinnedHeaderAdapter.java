/*
 * Subclasses say which positions are pinned. Pinned holders are created and bound with the normal
 * adapter methods unless a subclass overrides the pinned variants.
 */
package com.talvenix.mobile.widget.pinnedrecycleview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 带有悬停header功能的基本Adapter
 */
public abstract class PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * 判断是否是悬停项
     *
     * @param position 位置
     * @return 是否是悬停项
     */
    public abstract boolean isPinnedPosition(int position);

    /**
     * 使用此方法来代替原来{@link RecyclerView.Adapter#onCreateViewHolder(ViewGroup, int)}创建悬停Holder
     */
    public RecyclerView.ViewHolder onCreatePinnedViewHolder(ViewGroup parent, int viewType) {
        // The default reuses the regular holder for viewType, so override this only when the
        // pinned copy needs a different layout.
        return onCreateViewHolder(parent, viewType);
    }

    /**
     * 使用此方法来代替原来{@link RecyclerView.Adapter#onBindViewHolder(RecyclerView.ViewHolder, int)}绑定悬停Holder
     */
    public void onBindPinnedViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position);
    }
}
