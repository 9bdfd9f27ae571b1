/*
 * Binds each CashPayInfo.DatalistBean to the shared fund-position row, with the three value slots
 * captioned cash assets, available balance and cumulative income. convert looks up the matching
 * FundInfo through a FundRepo built on the adapter's context. It uses that FundInfo for the
 * displayed name and passes it to FundDetailWebActivity when the row is tapped.
 */
package com.talvenix.mobile.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.CashPayInfo;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.util.DoubleUtils;

public class NewCashPayAdapter extends BaseQuickAdapter<CashPayInfo.DatalistBean, BaseViewHolder> {

    public NewCashPayAdapter() {
        super(R.layout.include_layout_fund_position);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashPayInfo.DatalistBean item) {
        // A new FundRepo is built on every bind, and the lookup uses the item's fund id.
        FundRepo repo = new FundRepo(mContext);
        FundInfo fund = repo.getFund(item.getFundid());
        // If no fund is found, the name view is not written, so a recycled row keeps the name set
        // by its earlier bind.
        if (fund != null) {
            helper.setText(R.id.tv_fund_name, fund.getFundName() + "  " + item.getFundid());
        }
        helper.setText(R.id.tv_fund_assets_name, mContext.getString(R.string.cash_assets));
        helper.setText(R.id.tv_fund_assets_value, DoubleUtils.formatTotal(item.getBalance()));
        helper.setText(R.id.tv_fund_profit_name, mContext.getString(R.string.available_balance));
        helper.setText(R.id.tv_fund_profit_value, DoubleUtils.formatTotal(item.getAvaliable()));
        TextView textView = helper.getView(R.id.tv_fund_cumulative_profit_value);
        // The colour and the text of the cumulative income come from the same profit value.
        Utilities.setTextColorLightZero(mContext, textView, item.getProfit());
        helper.setText(R.id.tv_fund_cumulative_profit_name, mContext.getString(R.string.cumulative_income));
        helper.setText(R.id.tv_fund_cumulative_profit_value, DoubleUtils.formatProfit(item.getProfit()));
        helper.getView(R.id.ll_item_fund).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the fund found at bind time, which is null when the lookup
                // found nothing.
                mContext.startActivity(FundDetailWebActivity.newIntent(mContext, fund));
            }
        });
    }
}
