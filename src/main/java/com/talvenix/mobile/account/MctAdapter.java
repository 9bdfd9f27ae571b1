/*
 * Supplies the five fixed rows of the merchant account list. Each row's figure comes from state
 * that MctAccountActivity holds: the account total for the first row and record counts for the two
 * transaction rows. getView rebuilds every row from that state on each call, so calling
 * notifyDataSetChanged after a load is enough to show new data.
 */
package com.talvenix.mobile.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.util.MoneyFormat;

import java.util.List;

/**
 * 商户账户的板块：我的基金（总额）、在途交易与历史交易（笔数）、我的定投、质押宝
 */
class MctAdapter extends BaseAdapter {
    /**
     * Row order matters because getView picks each row's value by index, and MctItemClickListener
     * turns each index into a feature number.
     */
    private static final String[] NAMES = {"我的基金", "在途交易", "我的定投", "质押宝", "历史交易"};
    private final MctAccountActivity activity;
    private final LayoutInflater inflater;

    MctAdapter(MctAccountActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_account_header, parent, false);
        ((TextView) view.findViewById(R.id.lblCategory)).setText(NAMES[position]);
        // Rows 2 and 3 always keep this empty string, and row 0 keeps it too until the account has
        // loaded.
        String value = "";
        if (position == 0 && activity.account != null) {
            value = MoneyFormat.formatMoney(activity.account.getTotal());
        } else if (position == 1) {
            value = count(activity.inProcessTrans);
        } else if (position == 4) {
            value = count(activity.historyTrans);
        }
        ((TextView) view.findViewById(R.id.lblTotal)).setText(value);
        return view;
    }

    private static String count(List list) {
        // A list that has not loaded yet shows as blank rather than as zero, while a list of 3
        // entries shows as "3笔".
        return list == null ? "" : list.size() + "笔";
    }
}
