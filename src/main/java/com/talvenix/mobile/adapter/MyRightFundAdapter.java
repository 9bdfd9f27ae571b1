/*
 * Adapter for a ranked fund list. Each row shows rank, name, code, trade date, a value and a row
 * of return figures inside a horizontal scroller that is linked with the list's scrolling. getView
 * inflates or reuses a row, fills it from the bean at that position, picks the figure set by
 * fundtypeCode, and wires the favourite box and the buy button. Favourite state lives both on the
 * beans and in mCheckStates, keyed by position. One presenter shared by all rows sends the
 * favourite requests, and its callback updates UserManager.Favor and mCheckStates.
 */
package com.talvenix.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.BestFundBean;
import com.talvenix.mobile.manager.ProcessManager;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvpcontract.OptionalContract;
import com.talvenix.mobile.mvppresenter.OptionalRankPresenter;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.OptionalUtils;
import com.talvenix.mobile.widget.AutoListView;
import com.talvenix.mobile.widget.CHScrollView;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 基金排行适配器
 */

public class MyRightFundAdapter extends BaseAdapter {

    /**
     * Rows in rank order, so position 0 is rank 1. The list may be null, which getCount treats as
     * empty.
     */
    List<BestFundBean.ResultBean> list;
    /**
     * Reference scroller whose current horizontal offset each newly inflated row copies.
     */
    CHScrollView HScrollView;
    private Activity activity;
    /**
     * Checked state of the favourite box for each list position; a position missing from it reads
     * as unchecked.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();
    /**
     * Created with the adapter and reused by the favourite tap of every row.
     */
    private OptionalRankPresenter mPresenter = new OptionalRankPresenter();
    /**
     * Position of the last tapped favourite box.
     */
    private int mPos;
    private String fundtypeCode;
    /**
     * The fundtypeCode value that switches setTextAndCorlor to the money-fund figures.
     */
    private static final String monFundType = "MON";
    /**
     * Passed to CHScrollViewHelper together with the scroller of each new row.
     */
    AutoListView mAutoListView;

    /**
     * Keeps the given list reference; fundtypeCode decides which figures the rows show.
     */
    public MyRightFundAdapter(final Activity activity, List<BestFundBean.ResultBean> list, String fundtypeCode, CHScrollView HScrollView, AutoListView listView) {
        this.activity = activity;
        this.list = list;
        this.HScrollView = HScrollView;
        this.mAutoListView = listView;
        this.fundtypeCode = fundtypeCode;
    }

    /**
     * Swaps in an empty map without redrawing, so the boxes change only on the next bind.
     */
    public void initCheck() {
        mCheckStates = new SparseBooleanArray();
    }

    /**
     * Does nothing for a null or empty list. Otherwise it drops all stored check states, sets each
     * bean's favourite flag from UserManager.Favor by fund code, and redraws, so that getView
     * rebuilds the check states from those flags.
     */
    public void refreshFavor() {
        if (list != null && list.size() > 0) {
            mCheckStates.clear();
            for (BestFundBean.ResultBean resultBean : list) {
                if (UserManager.Favor.isFavored(resultBean.getCode())) {
                    resultBean.setFavorited(true);
                } else {
                    resultBean.setFavorited(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        }else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns null instead of failing when no list is set.
     */
    @Override
    public Object getItem(int position) {
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    /**
     * Binds one row. The whole body sits in a try block, so any exception is printed and the row
     * is returned as far as it got. The result is null if inflation itself failed.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.layout_right_fund_item, null);
                holder = new ViewHolder(convertView);

                // Linking and the initial scroll run only when a row is first inflated, not when a
                // row is reused.
                CHScrollView scrollView = (CHScrollView) convertView.findViewById(R.id.ch_scrollview);
                    //将该行的横向滚动视图加入联动，并滚动到当前位置
                    CHScrollView.CHScrollViewHelper.addHViews(scrollView, mAutoListView);
                    final int scrollX = HScrollView.getScrollX();
                    if (scrollX != 0) {
                        // Posted so that the scroll runs on a later UI pass, after the new row is
                        // attached.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.smoothScrollTo(scrollX, 0);
                            }
                        });
                    }

                // The tag lets the else branch get the holder back from a recycled row.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final BestFundBean.ResultBean data = list.get(position);
            // Hidden on every bind, so no row shows this field.
            holder.mTvItemValue.setVisibility(View.GONE);

            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            Date date = new Date();
            // getTradedate is cast to long and read as epoch milliseconds. It is then shown as
            // month-day in the default locale and time zone.
            date.setTime((long) data.getTradedate());
            holder.mTvDate.setText(sdf.format(date));
            holder.mTvName.setText(data.getName_abbr());
            holder.mTvId.setText(data.getCode());
            // Positions 0 to 2, shown as ranks 1 to 3, get the highlighted badge. Each branch sets
            // both the background and the colour, so a recycled row loses the other style.
            if (position < 3) {
                holder.mTvNumber.setBackgroundResource(R.drawable.shape_fund_rank_top);
                holder.mTvNumber.setTextColor(activity.getResources().getColor(R.color.color_white));
            } else {
                holder.mTvNumber.setBackgroundResource(R.drawable.shape_fund_rank);
                holder.mTvNumber.setTextColor(activity.getResources().getColor(R.color._9fa0a0));
            }
            // The rank is the position plus one; for example, position 4 shows 5.
            holder.mTvNumber.setText(position + 1 + "");
            setTextAndCorlor(holder, data);
            // The button's enabled state and background follow the bean on every bind, so a
            // recycled row does not keep the previous row's state.
            if(data.isCan_buy()){
                holder.mBtnItemBuy.setEnabled(true);
                holder.mBtnItemBuy.setBackground(activity.getResources().getDrawable(R.drawable.module_shape_radius_full_color));
            }else{
                holder.mBtnItemBuy.setEnabled(false);
                holder.mBtnItemBuy.setBackground(activity.getResources().getDrawable(R.drawable.module_shape_radius_full_color_disable));
            }

            // The tag is refreshed on every bind so the box carries its current position.
            holder.mIvCollect.setTag(Integer.valueOf(position));
            // A single presenter is shared by all rows, and each bind replaces its callback. The
            // callback finds the row by the bean that the request hands back.
            mPresenter.setViewModel(new OptionalContract.OptionalRankIViewCallback() {
                @Override
                public void OptionalRankSuccess(BaseBean bean, BestFundBean.ResultBean data) {
                    // The data parameter shadows the row's bean. It is the bean handed back with
                    // the response, which may belong to a row other than the one last bound.
                    FundInfo info = new FundInfo();
                    info.setFavorited(true);
                    info.setFundId(data.getCode());
                    info.setFundName(data.getName_abbr());
                    info.setNetValue(data.getUnit_net());
                    info.setNetValueRate(data.getUnit_net());
                    // Type 1 is handled as an add; any other type is handled as a removal.
                    if (bean.getType() == 1) {
                        UserManager.Favor.addFavor(info);
                        // indexOf matches by equals and returns -1 when the bean is no longer in
                        // the list.
                        mCheckStates.put(list.indexOf(data), true);
                        ToastUtil.showShort("添加自选成功");
                    } else {
                        data.setFavorited(false);
                        mCheckStates.delete(list.indexOf(data));
                        UserManager.Favor.removeFavor(data.getCode());
                        ToastUtil.showShort("取消自选成功");
                    }
                }

                @Override
                public void OptionalRankFail(Exception e) {
                    // Errors are logged and their message is shown as a toast; the check states
                    // stay as they were.
                    Logger.e(e);
                    ToastUtil.showShort(e.getMessage());
                }

                @Override
                public void onPresentSuccess(Object obj) {

                }

                @Override
                public void onPresentFailure(Exception e) {

                }
            }, new AccountModel());
            // The listener is replaced on every bind so that it captures this row's position and
            // bean.
            holder.mIvCollect.setOnClickListener(v -> {
                // Position of the tapped row, recorded before the request.
                mPos = position;
                // Passes the shared presenter, the tapped box and this row's bean to
                // OptionalUtils.
                OptionalUtils.optional(activity, mPresenter, (CheckBox) v, data);
            });
            holder.mBtnItemBuy.setOnClickListener(v -> {
                // Starts a buy flow with the button's label text, sets the fund code, and then
                // advances it with nextStep.
                ProcessManager process = new ProcessManager(ProcessManager.ProcessType.BUY, ((Button)v).getText());
                process.setFundId(data.getCode());
                process.nextStep();
            });
            // Only adds true entries. Entries are removed by the removal callback, by refreshFavor
            // or by initCheck.
            if (data.isFavorited()) {
                mCheckStates.put(position, true);
            }
            // Set on every bind so that a recycled box does not keep the previous row's tick.
            holder.mIvCollect.setChecked(mCheckStates.get(position, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Both branches fill the same eleven figure views plus mTvValue; only the source fields
     * differ.
     */
    private void setTextAndCorlor(ViewHolder holder, BestFundBean.ResultBean data) {
        // A null fundtypeCode makes this switch throw NullPointerException, which the try block in
        // getView catches.
        switch (fundtypeCode) {
            // For money funds the value column uses getTenthou_unit_incm, and the first four
            // figure views take the year_yield fields.
            case monFundType:
                holder.mTvValue.setText("" + DoubleUtils.formatNetValue(data.getTenthou_unit_incm()));
                setMipItemTextColorWithUnit(activity, holder.mTvItemDay, String.valueOf(data.getYear_yield_by7d()));
                setMipItemTextColorWithUnit(activity, holder.mTvItemMonth, String.valueOf(data.getYear_yield_by14d()));
                setMipItemTextColorWithUnit(activity, holder.mTvItemWeek, String.valueOf(data.getYear_yield_by28d()));
                setMipItemTextColorWithUnit(activity, holder.mTvItemThreeMonth, String.valueOf(data.getYear_yield_by35d()));
                setMipItemTextColorWithUnit(activity, holder.mTvItemHalfYear, String.valueOf(data.getOneweek_income()));
                setMipItemTextColorWithUnit(activity, holder.mTvItemOneYear, String.valueOf(data.getOnemonth_income()));
                setMipItemTextColorWithUnit(activity, holder.mTvItemTwoYear, String.valueOf(data.getThreemonth_income()));
                setMipItemTextColorWithUnit(activity, holder.mTvItemThreeYear, String.valueOf(data.getSixmonth_income()));
                setMipItemTextColorWithUnit(activity, holder.mTvItemFiveYear, String.valueOf(data.getOneyear_income()));
                setMipItemTextColorWithUnit(activity, holder.mTvItemThisYear, String.valueOf(data.getThisyear_income()));
                setMipItemTextColorWithUnit(activity, holder.mTvItemFundIncome, String.valueOf(data.getFound_income()));
                break;
            // Every other code uses the unit net value and the period income fields.
            default:
                holder.mTvValue.setText("" + DoubleUtils.formatNetValue(data.getUnit_net()));
                setMipItemTextColorWithUnit(activity, holder.mTvItemDay, String.valueOf(data.getDay_income()));
                setMipItemTextColorWithUnit(activity, holder.mTvItemMonth, String.valueOf(data.getOnemonth_income()));
                setMipItemTextColorWithUnit(activity, holder.mTvItemWeek, String.valueOf(data.getOneweek_income()));
                setMipItemTextColorWithUnit(activity, holder.mTvItemThreeMonth, String.valueOf(data.getThreemonth_income()));
                setMipItemTextColorWithUnit(activity, holder.mTvItemHalfYear, String.valueOf(data.getSixmonth_income()));
                setMipItemTextColorWithUnit(activity, holder.mTvItemOneYear, String.valueOf(data.getOneyear_income()));
                setMipItemTextColorWithUnit(activity, holder.mTvItemTwoYear, String.valueOf(data.getTwoyear_income()));
                setMipItemTextColorWithUnit(activity, holder.mTvItemThreeYear, String.valueOf(data.getThreeyear_income()));
                setMipItemTextColorWithUnit(activity, holder.mTvItemFiveYear, String.valueOf(data.getFiveyear_income()));
                setMipItemTextColorWithUnit(activity, holder.mTvItemFundIncome, String.valueOf(data.getFound_income()));
                setMipItemTextColorWithUnit(activity, holder.mTvItemThisYear, String.valueOf(data.getThisyear_income()));
                 break;
        }

    }

    /**
     * Shows the value as a percentage; for example "3.456" shows "3.46%" in the increase colour. A
     * zero value shows "--" in grey.
     */
    public void setMipItemTextColorWithUnit(Context context, TextView textView, String value) {
        // Null or empty text returns early and leaves the view's previous text and colour in
        // place.
        if(TextUtils.isEmpty(value)){
            return;
        }
        // A string that is not a number throws NumberFormatException here.
        double doubleValue = Double.parseDouble(value);
        // Locale.US keeps the decimal point a dot whatever the device locale. A negative value
        // such as -1.2 shows "-1.20%" in the reduce colour.
        String formatValue = String.format(Locale.US, "%.2f", doubleValue) + "%";
        if (doubleValue > 0) {
            textView.setTextColor(context.getResources().getColor(R.color.increase_color));
        } else if (doubleValue == 0) {
            textView.setTextColor(context.getResources().getColor(R.color._9fa0a0));
            formatValue = "--";
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.reduce_color));
        }
        textView.setText(formatValue);
    }

    /**
     * ButterKnife.bind fills these fields in the constructor, so each one must match a view id in
     * the row layout.
     */
    static class ViewHolder {
        @BindView(R.id.iv_collect)
        CheckBox mIvCollect;
        @BindView(R.id.tv_number)
        TextView mTvNumber;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_id)
        TextView mTvId;
        @BindView(R.id.ll_rankfund_list)
        AutoLinearLayout mLlRankfundList;
        @BindView(R.id.tv_value)
        TextView mTvValue;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_item_value)
        TextView mTvItemValue;
        @BindView(R.id.tv_item_day)
        TextView mTvItemDay;
        @BindView(R.id.tv_item_week)
        TextView mTvItemWeek;
        @BindView(R.id.tv_item_month)
        TextView mTvItemMonth;
        @BindView(R.id.tv_item_three_month)
        TextView mTvItemThreeMonth;
        @BindView(R.id.tv_item_half_year)
        TextView mTvItemHalfYear;
        @BindView(R.id.tv_item_this_year)
        TextView mTvItemThisYear;
        @BindView(R.id.tv_item_one_year)
        TextView mTvItemOneYear;
        @BindView(R.id.tv_item_two_year)
        TextView mTvItemTwoYear;
        @BindView(R.id.tv_item_three_year)
        TextView mTvItemThreeYear;
        @BindView(R.id.tv_item_five_year)
        TextView mTvItemFiveYear;
        @BindView(R.id.tv_item_fund_income)
        TextView mTvItemFundIncome;
        @BindView(R.id.btn_item_buy)
        Button mBtnItemBuy;
        @BindView(R.id.ll_textcontent)
        LinearLayout mLlTextcontent;
        @BindView(R.id.ch_scrollview)
        CHScrollView mChScrollview;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
