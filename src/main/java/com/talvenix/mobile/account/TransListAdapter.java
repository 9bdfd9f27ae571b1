/*
 * Fills an expandable list from the activity's filtered transactions. Each group row shows the
 * fund name, the transaction type text, an amount and a status. Unless the activity is in history
 * mode, each group has one child row with the submit time and the pay-status text. The adapter
 * stores no data of its own; it reads filteredTrans, history and mctList from the activity on
 * every call, so a new list shows only after the activity reassigns filteredTrans and calls
 * notifyDataSetChanged.
 */
package com.talvenix.mobile.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.model.TransItem;
import com.talvenix.mobile.util.DateUtils;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.StatusFormat;
import com.talvenix.mobile.util.ViewUtils;

import java.util.List;

/**
 * 交易列表：每笔一组（基金、类型、金额或份额、状态）；进行中的交易展开为申请时间与支付状态
 */
class TransListAdapter extends ItemGroupAdapter {
    private final TransListActivity activity;

    TransListAdapter(TransListActivity activity, LayoutInflater inflater) {
        super(inflater);
        this.activity = activity;
    }

    @Override
    List<?> items() {
        // Read from the activity on every call, so reassigning activity.filteredTrans is enough
        // for the next refresh to use the new list.
        return activity.filteredTrans;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // History mode shows bare group rows; otherwise every group has exactly one detail child
        // at position 0.
        return activity.history ? 0 : 1;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_trans_group, parent, false);
        // The amount column falls back to getSubQty only when getSubAmt is exactly 0; for example,
        // subAmt 0 with subQty 1200 shows 1200 through formatMoney.
        TransItem item = (TransItem) getGroup(groupPosition);
        ((TextView) view.findViewById(R.id.lblFundName)).setText(item.getFundName());
        ((TextView) view.findViewById(R.id.lblTransType)).setText(ViewUtils.getTransTypeText(activity,
                item.getBusinessCode(), item.getFundCode(), item.getPeerFundId(), activity.mctList));
        ((TextView) view.findViewById(R.id.lblSubAmt)).setText(MoneyFormat.formatMoney(
                item.getSubAmt() != 0 ? item.getSubAmt() : item.getSubQty()));
        ((TextView) view.findViewById(R.id.lblTransStatus)).setText(item.getStatusText());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_trans_child, parent, false);
        TransItem item = (TransItem) getGroup(groupPosition);
        ((TextView) view.findViewById(R.id.lblSubTime)).setText(DateUtils.formatDateTime(item.getSubTime()));
        ((TextView) view.findViewById(R.id.lblPayStatus)).setText(StatusFormat.getPayStatusText(activity, item.getPayStatusCode()));
        return view;
    }
}
