/*
 * Binds FavoritesActivity.displayedFunds to list rows. The adapter owns no data, so after that
 * list is replaced the adapter must be notified to redraw. Each row's buy button hands its
 * position to FavoritesActivity.beginBuyLoad.
 */
package com.talvenix.mobile.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.model.FundInfo;

/**
 * 自选基金列表：名称、代码、最新净值与“购买”
 */
class FundListAdapter extends BaseAdapter {
    private final FavoritesActivity activity;
    private final LayoutInflater inflater;

    FundListAdapter(FavoritesActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        // Zero while funds have not loaded, so getItem and getView are not asked for a position
        // then.
        return activity.displayedFunds == null ? 0 : activity.displayedFunds.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.displayedFunds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Every field is rebound below, which overwrites values
        // left from another fund.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_favorite_fund, parent, false);
        // Net value is formatted with four decimals, so 1.23456 shows as 1.2346.
        FundInfo fund = (FundInfo) getItem(position);
        ((TextView) view.findViewById(R.id.lblFundName)).setText(fund.getName());
        ((TextView) view.findViewById(R.id.lblFundCode)).setText(fund.getCode());
        ((TextView) view.findViewById(R.id.lblNetValue)).setText(String.format("%.4f", fund.getNetValue()));
        Button buy = (Button) view.findViewById(R.id.btnBuy);
        // Not focusable, so the row itself still receives list item clicks; a focusable button
        // inside a row would take them.
        buy.setFocusable(false);
        // The listener is set again on every bind, so a recycled button buys the fund at its
        // current position, not the fund it first showed.
        buy.setOnClickListener(v -> FavoritesActivity.beginBuyLoad(activity, position));
        return view;
    }
}
