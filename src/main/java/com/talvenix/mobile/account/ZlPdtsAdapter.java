/*
 * Expandable list over the products in the activity's current category. Each group row shows the
 * product name, its formatted profit and its formatted total. The child row shows the fund count
 * and a details button that opens MyZlPdtActivity for that product. The layout is shared with
 * holdings, so the code view shows the profit, the buy button becomes the details button and the
 * redeem button is hidden.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.model.ProductInfo;
import com.talvenix.mobile.model.UserInfo;
import com.talvenix.mobile.util.MoneyFormat;

import java.util.List;

/**
 * 组合产品：每个产品一组（名称、市值、收益），展开为“明细”（产品中的基金）
 */
class ZlPdtsAdapter extends ItemGroupAdapter {
    private final MyZlPdtsActivity activity;

    ZlPdtsAdapter(MyZlPdtsActivity activity, LayoutInflater inflater) {
        super(inflater);
        this.activity = activity;
    }

    @Override
    List<?> items() {
        // Read from the activity on every call, so a newly loaded category shows after
        // notifyDataSetChanged.
        return activity.category == null ? null : activity.category.getFunds();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_holding_group, parent, false);
        ProductInfo product = (ProductInfo) getGroup(groupPosition);
        ((TextView) view.findViewById(R.id.lblFundName)).setText(product.getName());
        ((TextView) view.findViewById(R.id.lblFundCode)).setText(MoneyFormat.formatProfit(product.getProfit()));
        ((TextView) view.findViewById(R.id.lblAmount)).setText(MoneyFormat.formatMoney(product.getTotal()));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_holding_child, parent, false);
        // Declared final so the click lambda keeps this group's product. The listener is set again
        // on every bind, so a reused row never opens the product it showed before.
        final ProductInfo product = (ProductInfo) getGroup(groupPosition);
        ((TextView) view.findViewById(R.id.lblQuantity)).setText(product.getFunds().size() + "只基金");
        ((TextView) view.findViewById(R.id.btnBuy)).setText("明细");
        // activity.fund is passed under the key of UserInfo's simple class name, alongside the
        // product.
        view.findViewById(R.id.btnBuy).setOnClickListener(v -> activity.startActivity(new Intent(activity, MyZlPdtActivity.class)
                .putExtra(ProductInfo.class.getSimpleName(), product).putExtra(UserInfo.class.getSimpleName(), activity.fund)));
        // Detail rows offer no redeem action, so the button is hidden on every bind.
        view.findViewById(R.id.btnRedeem).setVisibility(View.GONE);
        return view;
    }
}
