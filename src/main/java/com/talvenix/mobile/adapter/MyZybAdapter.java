/*
 * Binds each MyFundInfo to one row of the row_my_zyb layout in a RecyclerView list. convert fills
 * in the name with the fund id, expected profit, held quantity, net value rate, current value, net
 * value, compensation and end date. Signed amounts are coloured through Utilities.setTextColor,
 * using the Context passed to the constructor.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvenix.mobile.R;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.zlfundlibrary.bean.MyFundInfo;
import com.talvenix.zlfundlibrary.util.DateUtils;

/**
 * 我的赚一笔
 */
public class MyZybAdapter extends BaseQuickAdapter<MyFundInfo, BaseViewHolder> {

    /**
     * Context given at construction; convert passes it to Utilities.setTextColor for every
     * coloured label.
     */
    Context mContext;

    public MyZybAdapter(Context context) {
        super(R.layout.row_my_zyb);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFundInfo item) {
        helper.<TextView>getView(R.id.lblFundName).setText(item.getFundName() + " " + item.getFundId());
        TextView lblExpProfit = helper.getView(R.id.lblExpProfit);
        lblExpProfit.setText(DoubleUtils.formatProfit(item.getExpProfit()));
        // Each of the three coloured labels takes its colour from its own amount, so the colours
        // always follow the row's current item.
        Utilities.setTextColor(mContext,lblExpProfit, item.getExpProfit());
        helper.<TextView>getView(R.id.lblHoldQty).setText(DoubleUtils.formatTotal(item.getQty()));
        TextView lblNetValueRate = helper.getView(R.id.lblNetValueRate);
        lblNetValueRate.setText("(" + Utilities.getTrendIndicator(item.getNetValueRate()) + DoubleUtils.formatNetValueRate(item.getNetValueRate()) + ")");
        lblNetValueRate.setVisibility(View.GONE);
        Utilities.setTextColor(mContext,lblNetValueRate, item.getNetValueRate());
        TextView lblCurrentValue = helper.getView(R.id.lblCurrentValue);
        // Current value is quantity times unit net value before formatTotal formats it, e.g. 1000
        // units at 1.25 give 1250.
        lblCurrentValue.setText(DoubleUtils.formatTotal(item.getQty() * item.getNetValue()));
        helper.<TextView>getView(R.id.lblNetValue).setText(DoubleUtils.formatNetValue(item.getNetValue()));
        TextView lblCompensate = helper.getView(R.id.lblCompensate);
        lblCompensate.setText(DoubleUtils.formatProfit(item.getCompensate()));
        Utilities.setTextColor(mContext,lblCompensate, item.getCompensate());
        helper.<TextView>getView(R.id.lblReturnDate).setText(DateUtils.formatLongDate(item.getEndDate()));
    }

}
