/*
 * Plain list adapter over the funds of the activity's current product. It reads activity.product
 * on every call, so a newly set product shows after notifyDataSetChanged. Rows reuse the holding
 * group layout to show the name, the code and the money-formatted amount.
 */
package com.talvenix.mobile.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.model.FundHolding;
import com.talvenix.mobile.util.MoneyFormat;

/**
 * 组合产品中的基金：名称、代码、市值
 */
class ZlPdtAdapter extends BaseAdapter {
    private final MyZlPdtActivity activity;
    private final LayoutInflater inflater;

    ZlPdtAdapter(MyZlPdtActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        // A null product counts as an empty list, so the adapter can be attached before the
        // product is set.
        return activity.product == null ? 0 : activity.product.getFunds().size();
    }

    @Override
    public Object getItem(int position) {
        return activity.product.getFunds().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the fund list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_holding_group, parent, false);
        // Entries must be FundHolding, since the row casts each item.
        FundHolding fund = (FundHolding) getItem(position);
        ((TextView) view.findViewById(R.id.lblFundName)).setText(fund.getFundName());
        ((TextView) view.findViewById(R.id.lblFundCode)).setText(fund.getFundCode());
        ((TextView) view.findViewById(R.id.lblAmount)).setText(MoneyFormat.formatMoney(fund.getAmount()));
        return view;
    }
}
