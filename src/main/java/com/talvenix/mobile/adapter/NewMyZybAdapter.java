/*
 * Binds each MyFundInfo to the shared fund-position row with fixed captions: current assets,
 * expected profit and compensation. It also always shows an expiry line built from the end date.
 * It hides the detail icon and takes the name and id straight from the item, with no fund lookup.
 */
package com.talvenix.mobile.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvenix.mobile.R;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.zlfundlibrary.bean.MyFundInfo;
import com.talvenix.zlfundlibrary.util.DateUtils;

/**
 * 我的赚一笔
 */
public class NewMyZybAdapter extends BaseQuickAdapter<MyFundInfo, BaseViewHolder> {

    public NewMyZybAdapter() {
        super(R.layout.include_layout_fund_position);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFundInfo item) {
        helper.setText(R.id.tv_fund_name, item.getFundName() + " " + item.getFundId());
        helper.setVisible(R.id.iv_detail, false);
        TextView textView = helper.getView(R.id.tv_expiry_date);
        // The expiry text is the expiry_date string followed directly by the formatted end date,
        // with no separator added here.
        textView.setVisibility(View.VISIBLE);
        textView.setText(mContext.getResources().getString(R.string.expiry_date) + DateUtils.formatLongDate(item.getEndDate()));
        helper.setText(R.id.tv_fund_assets_name, mContext.getResources().getString(R.string.current_assets));
        // Current assets are quantity times net value, e.g. 50 units at 2.0 give 100.
        helper.setText(R.id.tv_fund_assets_value, DoubleUtils.formatTotal(item.getQty() * item.getNetValue()));
        TextView assetsProfitView = helper.getView(R.id.tv_fund_profit_value);
        helper.setText(R.id.tv_fund_profit_name, mContext.getResources().getString(R.string.expected_profit));
        helper.setText(R.id.tv_fund_profit_value, com.talvenix.zlfundlibrary.util.DoubleUtils.formatProfit(item.getExpProfit()));
        TextView compensate = helper.getView(R.id.tv_fund_cumulative_profit_value);
        helper.setText(R.id.tv_fund_cumulative_profit_name, mContext.getResources().getString(R.string.label_compensate));
        helper.setText(R.id.tv_fund_cumulative_profit_value, com.talvenix.zlfundlibrary.util.DoubleUtils.formatProfit(item.getCompensate()));
    }

}
