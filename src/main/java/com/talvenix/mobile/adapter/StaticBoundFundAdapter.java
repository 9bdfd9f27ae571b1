/*
 * Binds each FundInfo into a row_static_boundfund row with a "近一年" caption, the name with its
 * code, the minimum purchase amount, and a button that starts a BUY process for the fund. The
 * one-year profit string is parsed last and passed to Utilities for display. The whole bind sits
 * inside one try block.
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

public class StaticBoundFundAdapter extends BaseQuickAdapter<FundInfo, BaseViewHolder> {
    Context mContext;

    public StaticBoundFundAdapter(Context context) {
        super(R.layout.row_static_boundfund);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, FundInfo item) {

        // Any exception is printed and the rest of the bind is skipped; because the parse comes
        // last, every other view is already set when it fails.
        try {
            // 收益率
            TextView yearRateTv = holder.getView(R.id.tv_year_rate_bound);
            // Cleared first so that a failed parse leaves the rate view empty instead of showing a
            // recycled row's value.
            yearRateTv.setText("");

            TextView yearRateTipsBoundTv = holder.getView(R.id.tv_year_rate_tips_bound);
            yearRateTipsBoundTv.setText("近一年");

            TextView fundName = holder.getView(R.id.id_right_top_bound);
            // 基金名(基金代码)
            String textTop = item.getFundName() + "(" + item.getFundId() + ")";
            fundName.setText(textTop);

            // 起购金额
            TextView estabDate = holder.getView(R.id.id_right_bottom_bound);
            String textBottom = DoubleUtils.formateUnitAmount(item.getMinBidAmount()) + "起购";
            estabDate.setText(textBottom);

            Button button = holder.getView(R.id.static_bound_btn);
            button.setTag(holder.getLayoutPosition());
            // The button's text is read at click time and passed to ProcessManager with the fund
            // id.
            button.setOnClickListener(v -> {
                ProcessManager processManager = new ProcessManager(ProcessManager.ProcessType.BUY, button.getText());
                processManager.setFundId(item.getFundId());
                processManager.nextStep();
            });

            //字符串转换成double
            Utilities.setItemHomeTextColor(mContext, yearRateTv, Double.parseDouble(item.getYearProfit()), true);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
