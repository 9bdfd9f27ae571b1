/*
 * Binds each FundInfo into a row_static2 row with the net value shown as the rate, a fixed "7日年化"
 * caption, the fund name with its code, and the established date with the minimum purchase amount.
 * BaseQuickAdapter calls convert once per bound row. The only shared state is the Context kept at
 * construction, which is used for coloring the rate. Each row's button starts a BUY process for
 * that row's fund.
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
 * Shares row_static2 with MoneyFundAdapter but also shows the established date and formats the rate
 * through Utilities.
 */
public class FinanceFundAdapter extends BaseQuickAdapter<FundInfo, BaseViewHolder> {
    Context mContext;

    public FinanceFundAdapter(Context context) {
        super(R.layout.row_static2);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, FundInfo item) {
        // 收益率
        TextView yearRateTv = holder.getView(R.id.tv_year_rate);
        // Formatting and coloring of the rate are both left to Utilities.setItemHomeTextColor;
        // this adapter writes no rate text of its own.
        Utilities.setItemHomeTextColor(mContext, yearRateTv, item.getNetValue(), false);

        TextView yearRateTipsTv = holder.getView(R.id.tv_year_rate_tips);
        yearRateTipsTv.setText("7日年化");

        TextView fundName = holder.getView(R.id.id_right_top);
        // 基金名(基金代码)
        String textTop = item.getFundName() + "(" + item.getFundId() + ")";
        fundName.setText(textTop);

        // 日期+起购金额
        TextView estabDate = holder.getView(R.id.id_right_bottom);
        // The date and the formatted minimum amount are joined by two spaces, a bar and two
        // spaces, with "起购" appended after the amount.
        String textBottom = item.getEstabDate() + "  |  " + DoubleUtils.formateUnitAmount(item.getMinBidAmount()) + "起购";
        estabDate.setText(textBottom);

        Button button = holder.getView(R.id.static_btn);
        // The tag records the layout position at bind time; nothing in this file reads it back.
        button.setTag(holder.getLayoutPosition());
        // The listener is replaced on every bind, so a recycled button always acts on the item
        // bound to it last. The button's text is read at click time and passed to ProcessManager.
        button.setOnClickListener(v -> {
            ProcessManager processManager = new ProcessManager(ProcessManager.ProcessType.BUY, button.getText());
            processManager.setFundId(item.getFundId());
            processManager.nextStep();
        });
    }
}
