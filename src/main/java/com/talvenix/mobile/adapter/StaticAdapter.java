/*
 * Binds each FixedFundBean into a row_static row. The row shows the name with its code, the
 * expected yearly yield captioned "业绩基准(年化)", the product period with the minimum purchase, and
 * the open window as a start and end time. BaseQuickAdapter calls convert per row, and the Context
 * from the constructor is used for colors, strings and the web page launch. The button either
 * starts a BUY process or opens the reservation web page, depending on canbuy.
 */
package com.talvenix.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.bean.FixedFundBean;
import com.talvenix.mobile.manager.ProcessManager;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.DateUtils;

import java.util.Date;

public class StaticAdapter extends BaseQuickAdapter<FixedFundBean, BaseViewHolder> {
    Context mContext;

    public StaticAdapter(Context context) {
        super(R.layout.row_static);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, FixedFundBean item) {
        TextView fundNameTv = holder.getView(R.id.tv_static_title);
        // 基金名+(基金代码)
        fundNameTv.setText(item.getNameabbr() + "(" + item.getCode() + ")");

        // 收益率
        TextView yearRateTv = holder.getView(R.id.tv_year_rate);
        // The yield uses setHomeTextColor, not setItemHomeTextColor, which the FundInfo adapters
        // use.
        Utilities.setHomeTextColor(mContext, yearRateTv, item.getExpyearyield());

        TextView yearRateTipsTv = holder.getView(R.id.tv_year_rate_tips);
        yearRateTipsTv.setText("业绩基准(年化)");

        TextView periodLimitTv = holder.getView(R.id.id_right_top);
        // For a period of 90, the text reads "90天  |  " followed by the formatted minimum and
        // "起购".
        String text = item.getProductperiod() + "天";
        String min = DoubleUtils.formateUnitAmount(item.getMinbidamt()) + "起购";
        periodLimitTv.setText(text + "  |  " + min);

        // Both open dates are doubles treated as epoch milliseconds; the cast to long drops any
        // fraction.
        double time = item.getExpopenstartdate();
        TextView retrieveDateTv = holder.getView(R.id.id_right_bottom);
        String timeString = "开放日：" +
                DateUtils.formatMDHMDate(new Date((long) time)) + "~" + DateUtils.formatMDHMDate(new Date((long) item.getExpopenenddate()));
        retrieveDateTv.setText(timeString);

        Button button = holder.getView(R.id.static_btn);
        button.setTag(holder.getLayoutPosition());
        // Each branch sets the text color, background, label and listener, so a recycled button
        // never keeps the previous fund's state.
        if (item.isCanbuy()) {
            button.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            button.setBackgroundResource(R.drawable.module_shape_radius_full_color);
            button.setText(R.string.module_fund_product_buy_now);
            button.setOnClickListener(v -> {
                ProcessManager processManager = new ProcessManager(ProcessManager.ProcessType.BUY, ((Button)v).getText());
                processManager.setFundId(item.getCode());
                processManager.nextStep();
            });
        } else {
            button.setTextColor(ContextCompat.getColor(mContext, R.color.color_main_ff641e));
            button.setBackgroundResource(R.drawable.module_shape_radius);
            button.setText(R.string.module_fund_product_reserve_now);
            button.setOnClickListener(v -> {
                // The fund code fills %s, giving BASE_URL followed by
                // "/fund/<code>/order/?sfrom=app".
                String format = String.format(UrlConstant.BASE_URL + "/fund/%s/order/?sfrom=app", item.getCode());
                // The tracking event is recorded before the web page is opened.
                SensorAnalyticsManager.trackStartTrade(ActivitysManager.currentActivity(), mContext.getString(R.string.module_fund_product_reserve_now), "预约", item.getCode());
                // Casting mContext to Activity requires that the adapter was built with an
                // Activity; any other Context throws ClassCastException on the click.
                CommonWebViewActivity.startCommonWebViewActivity(format, (Activity) mContext, mContext.getString(R.string.module_fund_product_reserve_tips));
            });
        }
    }
}
