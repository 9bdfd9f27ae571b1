/*
 * Binds daily income rows, each showing the date, the formatted income and a horizontal bar. The
 * bar's length is the row's absolute income relative to the largest absolute income in the current
 * data. The bar is set through the layout weights of a center view and a right view that always
 * sum to 101. Positive incomes color the bar red, and zero or negative incomes color it gray.
 */
package com.talvenix.mobile.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.CashPayListDetailInfo;
import com.talvenix.zlfundlibrary.util.DateHelper;
import com.talvenix.zlfundlibrary.util.DoubleUtils;
import com.talvenix.zlfundlibrary.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CashListDetailAdapter extends BaseQuickAdapter<CashPayListDetailInfo.DatalistBean, BaseViewHolder> {

    private ArrayList<CashPayListDetailInfo.DatalistBean> mDatalistBeans;
    private double mMaxDayIncome;
    private List<Double> mDayIncome = new ArrayList<>();
    /**
     * The center weight is the percentage plus 1, so even a zero income keeps a weight of 1 out of
     * TOTAL_GRAVITY.
     */
    private final int DEFAULT_CENTER_GRAVITY = 1;
    private final int TOTAL_GRAVITY = 101;

    public CashListDetailAdapter() {
        super(R.layout.module_adapter_cash_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashPayListDetailInfo.DatalistBean item) {
        TextView tvDay = helper.getView(R.id.tv_day);
        TextView detailProfit = helper.getView(R.id.detail_profit);
        View placeCenter = helper.getView(R.id.place_center);
        View placeRight = helper.getView(R.id.place_right);
        List<CashPayListDetailInfo.DatalistBean> data = getData();
        // Incomes are read from the current data on each bind, so new data updates the maximum;
        // the maximum is of absolute incomes, matching the bar values.
        mDayIncome.clear();
        for (CashPayListDetailInfo.DatalistBean bean : data) {
            mDayIncome.add(Math.abs(bean.getDayIncome()));
        }
        // convert only runs for existing rows, so the data, and this list, are non-empty when max
        // is taken.
        mMaxDayIncome = Collections.max(mDayIncome);

        double dayIncome = Math.abs(item.getDayIncome());
        LinearLayout.LayoutParams paramCenter = (LinearLayout.LayoutParams) placeCenter.getLayoutParams();
        LinearLayout.LayoutParams paramRight = (LinearLayout.LayoutParams) placeRight.getLayoutParams();
        if (dayIncome == mMaxDayIncome) {
            Logger.i(String.valueOf(dayIncome));
        }
        // For example, with a maximum of 50 and an income of 20, (int)(20/50*100) = 40 and the
        // center weight is 41, leaving 60 for the right. When the maximum is 0, the center weight
        // is 1.
        paramCenter.weight = (mMaxDayIncome == 0 ? 0 : (int) (dayIncome / mMaxDayIncome * 100)) + DEFAULT_CENTER_GRAVITY;
        paramRight.weight = TOTAL_GRAVITY - paramCenter.weight;
        placeCenter.setLayoutParams(paramCenter);
        placeRight.setLayoutParams(paramRight);
        String mDay = DateHelper.translateDateWithDateString(item.getValuedt());
        tvDay.setText(mDay);
        // The text uses the signed income, while the bar uses its absolute value.
        detailProfit.setText(DoubleUtils.formatProfit(item.getDayIncome()));
        if (item.getDayIncome() > 0) {
            placeCenter.setBackgroundColor(Color.parseColor("#ee3a4a"));
        } else {
            placeCenter.setBackgroundColor(Color.parseColor("#a7adb9"));
        }
    }
}
