/*
 * Shows the fund holdings in MyFundsActivity.account as an expandable list. Each group row carries
 * name, code and amount, and its single child row from ItemGroupAdapter offers buying more or
 * redeeming. Data is read from the activity on every call, so a refresh only needs the account
 * replaced and the adapter notified.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.model.FundHolding;
import com.talvenix.mobile.trans.RedActivity;
import com.talvenix.mobile.trans.SubActivity;
import com.talvenix.mobile.util.MoneyFormat;

import java.util.List;

/**
 * 我的基金：每只基金一组（名称、代码、市值），展开为份额与“买入”、“赎回”
 */
class GroupAdapter extends ItemGroupAdapter {
    private final MyFundsActivity activity;

    GroupAdapter(MyFundsActivity activity, LayoutInflater inflater) {
        super(inflater);
        this.activity = activity;
    }

    @Override
    List<?> items() {
        // Null until the account has loaded, which ItemGroupAdapter turns into zero groups.
        return activity.account == null ? null : activity.account.getFunds();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled group view is rebound in full below.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_holding_group, parent, false);
        FundHolding fund = (FundHolding) getGroup(groupPosition);
        ((TextView) view.findViewById(R.id.lblFundName)).setText(fund.getFundName());
        ((TextView) view.findViewById(R.id.lblFundCode)).setText(fund.getFundCode());
        ((TextView) view.findViewById(R.id.lblAmount)).setText(MoneyFormat.formatMoney(fund.getAmount()));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_holding_child, parent, false);
        // Declared final so the click lambdas capture this row's fund. The listeners are set again
        // on every call, so a recycled child never acts on an earlier fund.
        final FundHolding fund = (FundHolding) getGroup(groupPosition);
        ((TextView) view.findViewById(R.id.lblQuantity)).setText("可用份额 " + MoneyFormat.formatMoney(fund.getAvailQty()));
        // Buying passes code and name under the keys suggest_text_2 and suggest_text_1. These are
        // the string values of the SearchManager suggestion column constants used by
        // FundItemClickListener.
        view.findViewById(R.id.btnBuy).setOnClickListener(v -> activity.startActivity(new Intent(activity, SubActivity.class)
                .putExtra("suggest_text_2", fund.getFundCode()).putExtra("suggest_text_1", fund.getFundName())));
        // Redeeming passes the whole holding under its simple class name, plus the activity's
        // isMct flag as mctFlag.
        view.findViewById(R.id.btnRedeem).setOnClickListener(v -> activity.startActivity(new Intent(activity, RedActivity.class)
                .putExtra(FundHolding.class.getSimpleName(), fund).putExtra("mctFlag", activity.isMct)));
        return view;
    }
}
