package com.talvenix.mobile.account;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.model.ProductInfo;
import com.talvenix.mobile.model.UserInfo;
import com.talvenix.mobile.util.MoneyFormat;

/**
 * 组合产品：每个产品一组（名称、市值、收益），展开为“明细”（产品中的基金）
 */
class ZlPdtsAdapter extends BaseExpandableListAdapter {
    private final MyZlPdtsActivity activity;
    private final LayoutInflater inflater;

    ZlPdtsAdapter(MyZlPdtsActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public int getGroupCount() {
        return activity.category == null ? 0 : activity.category.getFunds().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return activity.category.getFunds().get(groupPosition);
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
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_holding_group, parent, false);
        ProductInfo product = (ProductInfo) getGroup(groupPosition);
        ((TextView) view.findViewById(R.id.lblFundName)).setText(product.a());
        ((TextView) view.findViewById(R.id.lblFundCode)).setText(MoneyFormat.e(product.d()));
        ((TextView) view.findViewById(R.id.lblAmount)).setText(MoneyFormat.formatMoney(product.c()));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_holding_child, parent, false);
        final ProductInfo product = (ProductInfo) getGroup(groupPosition);
        ((TextView) view.findViewById(R.id.lblQuantity)).setText(product.e().size() + "只基金");
        ((TextView) view.findViewById(R.id.btnBuy)).setText("明细");
        view.findViewById(R.id.btnBuy).setOnClickListener(v -> activity.startActivity(new Intent(activity, MyZlPdtActivity.class)
                .putExtra(ProductInfo.class.getSimpleName(), product).putExtra(UserInfo.class.getSimpleName(), activity.fund)));
        view.findViewById(R.id.btnRedeem).setVisibility(View.GONE);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
