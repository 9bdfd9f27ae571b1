/*
 * Generic RecyclerView adapter that draws mList and hands layouts and binding to an
 * IRecyclerViewAdapterHelper. Flags on the BaseBean items pick three reserved view types, 10 for
 * load-more, 12 for empty and 11 for error, each with a layout id carried by the item.
 * getItemViewType stores that id in a field, and onCreateViewHolder reads it, so creation depends
 * on the type having been queried first. All view types, reserved ones included, are bound by the
 * helper's initViews.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvenix.zlfundlibrary.bean.BaseBean;

import java.util.List;

/**
 * RecyclerViewAdapter
 */
public class RecyclerViewAdapter<T extends BaseBean> extends RecyclerView.Adapter<RecyclerViewHolder> {
    private List<T> mList;
    private Context mContext;
    /**
     * Filled only by getItemViewType; each stays 0 until an item of that kind has been seen.
     */
    private int mLoadMoreLayoutId, mLoadEmptyLayoutId, mLoadErrorLayoutId;
    private IRecyclerViewAdapterHelper<T> mHelper;

    public RecyclerViewAdapter(Context context, IRecyclerViewAdapterHelper<T> helper) {
        mContext = context;
        mHelper = helper;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // 10: 加载更多, 12: 空数据, 11: 加载失败
        if (viewType == 10) {
            view = LayoutInflater.from(mContext).inflate(mLoadMoreLayoutId, parent, false);
        } else if (viewType == 12) {
            view = LayoutInflater.from(mContext).inflate(mLoadEmptyLayoutId, parent, false);
        } else if (viewType == 11) {
            view = LayoutInflater.from(mContext).inflate(mLoadErrorLayoutId, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(mHelper.getLayoutId(viewType), parent, false);
        }
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        // Stores the type on the holder so initViews can tell a reserved row from a normal one.
        holder.setType(viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // The item at the position is passed even for reserved rows, so initViews receives the
        // placeholder bean too.
        mHelper.initViews(holder, position, mList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The last-item check runs first: a one-item list whose item has hasMore set gets 10 even
        // if it is also flagged empty or error.
        if (position == getItemCount() - 1 && mList.get(position).isHasMore()) {
            mLoadMoreLayoutId = mList.get(position).getLoadMoreLayoutId();
            return 10;
        }

        // Empty and error rows are recognised only when the list holds exactly one item; the same
        // flags on a longer list fall through to the helper.
        if (mList.size() == 1) {
            if (mList.get(0).isLoadEmpty()) {
                mLoadEmptyLayoutId = mList.get(0).getLoadEmptyLayoutId();
                return 12;
            } else if (mList.get(0).isLoadError()) {
                mLoadErrorLayoutId = mList.get(0).getLoadErrorLayoutId();
                return 11;
            }
        }

        return mHelper.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever the items before it change.
        return position;
    }

    @Override
    public int getItemCount() {
        // Reports 0 until setList is called, so no other method reaches mList while it is null.
        return mList == null ? 0 : mList.size();
    }

    public void setList(List<T> list) {
        // Keeps the caller's list itself; later changes to it show only after another notify call.
        mList = list;
        notifyDataSetChanged();
    }
}
