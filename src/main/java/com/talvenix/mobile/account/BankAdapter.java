/*
 * An adapter that shows each element of its list as one text row holding the element's pay name.
 * The row id is the position.
 */
package com.talvenix.mobile.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvenix.mobile.model.PayMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 已绑定银行卡的列表：每行为银行与卡号尾号
 */
class BankAdapter extends BaseAdapter {
    private final BankManagerActivity activity;
    private final LayoutInflater inflater;
    private List data = new ArrayList();

    BankAdapter(BankManagerActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    void setData(List data) {
        // A null list becomes empty. The list is held, not copied, and nothing here notifies the
        // view of the change.
        this.data = data == null ? new ArrayList() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given. Every row comes from simple_list_item_1, whose
        // root is a TextView, so the cast holds.
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        // Every element must be a PayMethod, or this cast fails.
        view.setText(((PayMethod) data.get(position)).getPayName());
        return view;
    }
}
