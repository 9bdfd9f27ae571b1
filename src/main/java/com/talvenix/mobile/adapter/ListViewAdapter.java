/*
 * Generic ListView adapter that keeps the item list and hands every layout and type decision to an
 * IListViewAdapterHelper. getView reuses a recycled row only when the ListViewHolder stored in its
 * tag has the view type of the current position. Otherwise it inflates the helper's layout for
 * that position and builds a new holder. In both cases the helper's initViews then fills the
 * holder from the item.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter扩展
 */

public class ListViewAdapter<T> extends BaseAdapter {
    /**
     * Null until setList is first called; getCount reports 0 meanwhile, so no row is requested.
     */
    private List<T> mList;
    private Context mContext;
    private IListViewAdapterHelper<T> mAdapterHelper;

    public ListViewAdapter(Context mContext, IListViewAdapterHelper<T> mAdapterHelper) {
        this.mContext = mContext;
        this.mAdapterHelper = mAdapterHelper;
    }

    @Override
    public int getViewTypeCount() {
        return mAdapterHelper.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapterHelper.getViewTypeAtPosition(position);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder viewHolder;
        if (convertView == null) {
            convertView = createView(position, parent);
            viewHolder = createHolder(convertView, position);
        } else {
            viewHolder = (ListViewHolder) convertView.getTag();
            // Keeps a row of another type from being reused: with types 0 and 1, a recycled type-0
            // row that arrives at a type-1 position is dropped and a new one is inflated.
            if (viewHolder.getmType() != getItemViewType(position)) {
                convertView = createView(position, parent);
                viewHolder = createHolder(convertView, position);
            }
        }
        mAdapterHelper.initViews(viewHolder, mList.get(position));
        return convertView;
    }

    private View createView(int position, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(mAdapterHelper.getLayoutId(position), parent, false);
    }

    private ListViewHolder createHolder(View view, int position) {
        ListViewHolder viewHolder = new ListViewHolder(view);
        viewHolder.setmType(getItemViewType(position));
        // The tag is how getView gets this holder back when the row returns as convertView.
        view.setTag(viewHolder);
        return viewHolder;
    }

    /**
     * Stores the caller's list reference as it is and asks the ListView to redraw.
     */
    public void setList(List<T> list) {
        this.mList = list;
        notifyDataSetChanged();
    }
}
