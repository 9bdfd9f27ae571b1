/*
 * Binds daily income rows in one of two styles chosen at construction, a progress-bar style or a
 * plain style, plus a tip row for any item that asks for one. Each normal row shows the date, net
 * value with holding, the change percentage coloured by its sign, and the day profit. The profit's
 * bar width scales with its size against the largest absolute value passed in. The usable bar
 * width is worked out once from the display width in the constructor and reused on every bind.
 */
package com.talvenix.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.DailyIncomeBean;
import com.talvenix.mobile.util.DateUtil;
import com.talvenix.mobile.util.DensityUtils;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.zlfundlibrary.util.DateUtils;

/**
 * Description : 每日预期收益的适配器
 */

public class DailyIncomeAdapter extends BaseQuickAdapter<DailyIncomeBean.DatalistBean, BaseViewHolder> {

    /**
     * Hides the base adapter's mContext with the activity passed in. It is used for the window
     * service, resources and dp conversions.
     */
    private Activity mContext;
    private double mMaxProfit;
    private boolean isProgressType;
    private int width;

    /**
     * @param isProgressType    是否为交易成功的每日预期收益+日历页的展示方式
     * @param context           所在的Activity
     * @param maxProfitChng     最大净值变化率
     * @param maxProfitDayprofit 最大每日收益
     */
    public DailyIncomeAdapter(boolean isProgressType, Activity context, double maxProfitChng, double maxProfitDayprofit) {
        super(R.layout.item_daily_income_2);
        this.isProgressType = isProgressType;
        mContext = context;
        // The larger of the two absolute maxima divides every row's profit. For example, -0.8 and
        // 0.5 give 0.8.
        mMaxProfit = Math.max(Math.abs(maxProfitChng), Math.abs(maxProfitDayprofit));
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Taken once from the default display, less 16dp, and reused for every row's bar.
        width = wm.getDefaultDisplay().getWidth() - DensityUtils.dp2px(mContext, 16);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyIncomeBean.DatalistBean item) {
        // A tip row hides both content layouts, shows only the tip and skips all other binding.
        if(item.isShowLastTip()){
            helper.setGone(R.id.income_layout, false);
            helper.setGone(R.id.pb_income_layout, false);
            helper.setGone(R.id.last_tip, true);
        }else {
            // setGone takes a visible flag: true shows the view and false removes it from layout.
            // So exactly one of the two content layouts is shown.
            if (isProgressType) {
                helper.setGone(R.id.pb_income_layout, true);
                helper.setGone(R.id.income_layout, false);
            } else {
                helper.setGone(R.id.pb_income_layout, false);
                helper.setGone(R.id.income_layout, true);
            }
            helper.setGone(R.id.last_tip, false);
            //日期
            String navdt = item.getNavdt();
            // Each style has its own date view and a formatter from a different date utility
            // class.
            if (isProgressType) {
                helper.setText(R.id.pb_tv_daily_income_date, DateUtil.getDateFormatString(navdt));
            } else {
                helper.setText(R.id.tv_daily_income_date, DateUtils.getSimpleMonthAndDay(navdt));
            }
            //净值 / 持有份额
            helper.setText(R.id.tv_net_value, DoubleUtils.formatNetValue(item.getNav()) + " / " + DoubleUtils.formatTotal(item.getBalance()) + "份");
            //大于0时带有正号+，小于0时带有负号-，等于0时不带符号
            String chngVal = DoubleUtils.formatNetValueRate(item.getChngpct() * 100);
            if (item.getChngpct() > 0) {
                chngVal = "+" + chngVal;
                helper.setTextColor(R.id.tv_chng_value, mContext.getResources().getColor(R.color.increase_color));
            } else if (item.getChngpct() < 0) {
                helper.setTextColor(R.id.tv_chng_value, mContext.getResources().getColor(R.color.reduce_color));
            } else {
                helper.setTextColor(R.id.tv_chng_value, mContext.getResources().getColor(R.color._666666));
            }
            helper.setText(R.id.tv_chng_value, chngVal);
            //持有仓位
            helper.setText(R.id.tv_held_position, DoubleUtils.formatTotal(item.getBalance()) + "份");
            //进度条参数
            double dayProfit = item.getDayprofit();
            //获取进度条进度条的根view
            RelativeLayout mProgressView = (RelativeLayout) helper.getView(R.id.progress_view);
            //收益比例
            double dayProfitAbs = Math.abs(dayProfit / mMaxProfit);
            //每日收益进度对应的宽度
            int dayProfitAbsWidth = (int) Math.round((width - DensityUtils.dp2px(mContext, 150)) * dayProfitAbs) + DensityUtils.dp2px(mContext, 150);
            //改变进度条的宽度
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
            lp.width = dayProfitAbsWidth;
            // The changed params are set on the view again, so it is laid out at the new width.
            helper.getView(R.id.progress_view).setLayoutParams(lp);
            //格式化预期收益
            String incomeVal = DoubleUtils.formatProfit(dayProfit);
            // Text, colours and the bar background change only when the formatter returns a
            // non-empty string. Otherwise these views keep what an earlier bind set.
            if (!TextUtils.isEmpty(incomeVal)) {
                // Gains use the increase colour for the bar. Losses and zero both use the b1b5c2
                // bar colour.
                if (dayProfit > 0) {
                    helper.setText(R.id.tv_daily_income_value, "+" + incomeVal);
                    helper.setTextColor(R.id.tv_daily_income_value, mContext.getResources().getColor(R.color.increase_color));
                    helper.setTextColor(R.id.pb_tv_daily_income_value, mContext.getResources().getColor(R.color._333333));
                    helper.setBackgroundColor(R.id.progress_view, mContext.getResources().getColor(R.color.increase_color));
                } else if (dayProfit < 0) {
                    helper.setText(R.id.tv_daily_income_value, incomeVal);
                    helper.setTextColor(R.id.tv_daily_income_value, mContext.getResources().getColor(R.color.reduce_color));
                    // Each case also recolours the progress-layout value text.
                    helper.setTextColor(R.id.pb_tv_daily_income_value, mContext.getResources().getColor(R.color.reduce_color));
                    helper.setBackgroundColor(R.id.progress_view, mContext.getResources().getColor(R.color.b1b5c2));
                } else {
                    helper.setText(R.id.tv_daily_income_value, incomeVal);
                    helper.setTextColor(R.id.tv_daily_income_value, mContext.getResources().getColor(R.color._666666));
                    helper.setTextColor(R.id.pb_tv_daily_income_value, mContext.getResources().getColor(R.color._333333));
                    helper.setBackgroundColor(R.id.progress_view, mContext.getResources().getColor(R.color.b1b5c2));
                }
                // The progress-style value text never carries a sign, while the plain-style text
                // gets "+" for a positive profit.
                helper.setText(R.id.pb_tv_daily_income_value, incomeVal);
            }
        }
    }
}
