/*
 * Shows reservation rows in one of two forms. A drcltype of "2" is shown as a plan with its period
 * and yield, and anything else as a purchase with the target fund's name and id. The amount and
 * rate lines are always filled, with formatting by DoubleUtils.
 */
package com.talvenix.mobile.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.ReservationBean;
import com.talvenix.mobile.util.DoubleUtils;

/**
 * 预约交易列表适配器
 *
 */

public class ReservationAdapter extends BaseQuickAdapter<ReservationBean, BaseViewHolder> {

    public ReservationAdapter() {
        super(R.layout.row_reservation);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReservationBean item) {
        TextView lblType = helper.getView(R.id.lblType);//预约类型
        TextView lblFundName = helper.getView(R.id.lblFundName); //内容
        TextView lblMctName = helper.getView(R.id.lblMctName); //邀请码
        TextView lblAmountTitle = helper.getView(R.id.lblAmountTitle);
        TextView lblAmountValue = helper.getView(R.id.lblAmountValue);
        TextView lblRateTitle = helper.getView(R.id.lblRateTitle);
        TextView lblRateValue = helper.getView(R.id.lblRateValue);

        // No branch shows this label, so it stays hidden on every row, including reused holders.
        lblMctName.setVisibility(View.GONE); //默认隐藏

        // Comparing from the literal means a null drcltype goes to the purchase branch instead of
        // throwing.
        if ("2".equals(item.getDrcltype())) {
            lblType.setText("预约计划");
            lblType.setBackgroundResource(R.drawable.bg_reservation_plan);
            // %% prints a literal percent sign, e.g. closperiod "6" and preyield "4.5" give
            // "6月期4.5%年化收益".
            lblFundName.setText(String.format("%s月期%s%%年化收益", item.getClosperiod(), item.getPreyield()));
        } else {
            lblType.setText("预约购买");
            lblType.setBackgroundResource(R.drawable.bg_reservation_sub);
            lblFundName.setText(item.getDestfundnm() + " " + item.getDestfundid());
        }

        lblAmountTitle.setText(mContext.getString(R.string.label_reserve_amount));
        lblAmountValue.setText(DoubleUtils.formatAmount(item.getSubquty()));
        lblRateTitle.setText(mContext.getString(R.string.label_reserve_rate));
        // The same preyield feeds both the plan description and this rate line, each with its own
        // formatting.
        lblRateValue.setText(DoubleUtils.formatNetValueRate(item.getPreyield()));
    }
}
