/*
 * Backs a list with the activity's fundsData, read on every call rather than kept here, so the
 * list follows the field once it is told its data changed. Row 0 shows account totals taken from
 * the FundList itself, and row n shows fund n − 1. Every row uses one layout with name, balance
 * and profit labels.
 */
package com.talvenix.mobile.zlpay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.model.Fund;
import com.talvenix.mobile.model.FundList;
import com.talvenix.mobile.util.MoneyFormat;

/**
 * 现金宝账户列表：第 0 行为账户合计（总额、可用、累计收益），其后每行一只现金宝
 */
class FundListAdapter extends BaseAdapter {
    private final ZlPayActivity activity;
    private final LayoutInflater inflater;

    FundListAdapter(ZlPayActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        // No data yet gives an empty list; otherwise there is one extra row for the totals.
        // Example: three funds give four rows.
        return activity.fundsData == null ? 0 : activity.fundsData.getFunds().size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Positions shift by one so the totals row does not use up a fund: position 1 maps to
        // funds index 0.
        return position == 0 ? activity.fundsData : activity.fundsData.getFunds().get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are. Both row kinds set all three labels, so no stale
        // text carries over between them.
        View row = convertView != null ? convertView : inflater.inflate(R.layout.row_zl_pay_fund, parent, false);
        TextView name = (TextView) row.findViewById(R.id.lblFundName);
        TextView balance = (TextView) row.findViewById(R.id.lblBalance);
        TextView profit = (TextView) row.findViewById(R.id.lblProfit);
        if (position == 0) {
            FundList account = activity.fundsData;
            name.setText("现金宝总额");
            balance.setText(MoneyFormat.formatMoney(account.getBalance()) + " (可用 "
                    + MoneyFormat.formatMoney(account.getAvailableAmount()) + ")");
            profit.setText("累计收益 " + MoneyFormat.formatMoney(account.getProfit()));
        } else {
            Fund fund = activity.fundsData.getFunds().get(position - 1);
            name.setText(fund.getFundName());
            balance.setText(MoneyFormat.formatMoney(fund.getBalance()));
            profit.setText("累计收益 " + MoneyFormat.formatMoney(fund.getProfit()));
        }
        return row;
    }
}
