/*
 * Binds each FundInfo into a row_static2 row showing the net value as a percentage with four
 * decimals, a fixed "7日年化" caption, the name with its code, and only the minimum purchase amount.
 * BaseQuickAdapter calls convert once per row. The Context kept at construction is used for the
 * final coloring call. The row's button starts a BUY process for the fund bound to that row.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvenix.mobile.R;
import com.talvenix.mobile.manager.ProcessManager;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.zlfundlibrary.bean.FundInfo;

/**
 * Same layout as FinanceFundAdapter, but the rate is printed with four decimals and the row has no
 * established date.
 */
public class MoneyFundAdapter extends BaseQuickAdapter<FundInfo, BaseViewHolder> {
    Context mContext;

    public MoneyFundAdapter(Context context) {
        super(R.layout.row_static2);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, FundInfo item) {
        // 收益率
        TextView yearRateTv = holder.getView(R.id.tv_year_rate);

        // String.format without a Locale uses the device locale, so the decimal separator can
        // differ by locale; for example, 2.5 becomes "2.5000%" where the separator is a dot.
        yearRateTv.setText(String.format("%.4f", item.getNetValue()) + "%");

        TextView yearRateTipsTv = holder.getView(R.id.tv_year_rate_tips);
        yearRateTipsTv.setText("7日年化");

        TextView fundName = holder.getView(R.id.id_right_top);
        // 基金名(基金代码)
        String textTop = item.getFundName() + "(" + item.getFundId() + ")";
        fundName.setText(textTop);

        // 起购金额
        TextView estabDate = holder.getView(R.id.id_right_bottom);
        String textBottom = DoubleUtils.formateUnitAmount(item.getMinBidAmount()) + "起购";
        estabDate.setText(textBottom);

        Button button = holder.getView(R.id.static_btn);
        button.setTag(holder.getLayoutPosition());
        button.setOnClickListener(v -> {
            // The text is read from the clicked view v, which is the same button, at click time
            // rather than at bind time.
            ProcessManager processManager = new ProcessManager(ProcessManager.ProcessType.BUY, ((Button)v).getText());
            processManager.setFundId(item.getFundId());
            processManager.nextStep();
        });
        // The color is applied after the rate text has been written, which is the reverse of the
        // order in FinanceFundAdapter.
        Utilities.setItemHomeTextColor(mContext, yearRateTv, item.getNetValue(), false);
    }
}
