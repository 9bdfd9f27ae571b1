package com.talvenix.mobile.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.model.TransItem;
import com.talvenix.mobile.util.DateUtils;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.StatusFormat;
import com.talvenix.mobile.util.ViewUtils;

/**
 * 交易列表：每笔一组（基金、类型、金额或份额、状态）；进行中的交易展开为申请时间与支付状态
 */
class TransListAdapter extends BaseExpandableListAdapter {
    private final TransListActivity activity;
    private final LayoutInflater inflater;

    TransListAdapter(TransListActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public int getGroupCount() {
        return activity.filteredTrans == null ? 0 : activity.filteredTrans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return activity.history ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return activity.filteredTrans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_trans_group, parent, false);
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

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
