/*
 * Shows one fund's daily income list and the cumulative income for a time period the user picks.
 * initData builds the period choices from two string arrays, with the last one as the default,
 * reads the fund from the intent and asks the presenter for data. Picking an entry in the filter
 * popup changes the shared period field and requests again. The presenter answers through
 * onPresentSuccess or onPresentFailure, which show either the header and list or the no-data tip.
 */
package com.talvenix.mobile.ui.fund;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.DailyIncomeAdapter;
import com.talvenix.mobile.bean.DailyIncomeBean;
import com.talvenix.mobile.bean.HistoryFilterBean;
import com.talvenix.mobile.enums.EnumHistoryOrderType;
import com.talvenix.mobile.model.DailyIncomeModel;
import com.talvenix.mobile.mvppresenter.DailyIncomePresenter;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.widget.HistoryPopupwindow;
import com.talvenix.zlfundlibrary.bean.MyFundInfo;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.mvp.IViewProgress;

import java.util.ArrayList;
import java.util.List;

public class SingleFundIncomeActivity extends BaseActivity<DailyIncomePresenter, DailyIncomeModel, DailyIncomeBean> implements IViewCallback<DailyIncomeBean>, IViewProgress {

    @BindView(R.id.tv_cumulative_income)
    TextView mTvCumulativeIncome;
    @BindView(R.id.tv_cumulative_income_value)
    TextView mTvCumulativeIncomeValue;
    @BindView(R.id.rv_daily_income)
    RecyclerView mRvDailyIncome;
    @BindView(R.id.tv_single_fund_name)
    TextView mTvSingleFundName;
    @BindView(R.id.rl_fund_detail)
    LinearLayout mRlFundDetail;
    @BindView(R.id.ll_total_profit)
    LinearLayout mLlTotalProfit;

    /**
     * Created on the first tap of the right title-bar button and reused after that.
     */
    private HistoryPopupwindow mPopupwindow;//自定义的弹出框类
    /**
     * One entry per category; the index of each entry matches its index in titles and params.
     */
    private ArrayList<HistoryFilterBean> popwindowData;
    private DailyIncomeAdapter mDailyIncomeAdapter;
    private MyFundInfo mMyFundInfo;
    private String fundId;
    /**
     * Labels from income_detail_category_title, read by index in parallel with params.
     */
    private String[] titles;
    private String[] params;
    /**
     * Category id sent to the presenter; it starts as the last param and is replaced by each popup
     * choice.
     */
    private String period;
    @BindView(R.id.top_layout)
    LinearLayout mLlTopLayout;
    @BindView(R.id.navigation_bar)
    LinearLayout navigationBar;
    @BindView(R.id.net_style_title)
    LinearLayout netStyleTitle;

    @Override
    protected void setListener() {
        mLlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopwindow();
            }
        });
    }

    @Override
    protected void initData() {
        initPopwindowData();
        mTvTitle.setText(R.string.daily_income_detail);
        mTxtRight.setVisibility(View.VISIBLE);
        mTxtRight.setText(getString(R.string.select_condition_title));
        mTxtRight.setTextColor(getResources().getColor(R.color.increase_color));
        // The fund comes in under the "intent_fund_product_info" extra; while it is null, no
        // request is sent and the name label stays unset.
        mMyFundInfo = (MyFundInfo)getIntent().getSerializableExtra("intent_fund_product_info");
        if (mMyFundInfo != null) {
            fundId = mMyFundInfo.getFundId();
            // The display name comes from the local fund repository by id; the label shows the
            // name, two spaces, then the id.
            String fundName = new FundRepo(this).getFund(fundId).getFundName();
            mTvSingleFundName.setText(fundName + "  " + fundId);
        }
        // Runs after initPopwindowData so that period already holds the default category.
        requestSingleFundIncome();
    }

    private void initPopwindowData() {
        // Reuses the list on later calls so that a popup already holding this list sees the
        // rebuilt entries.
        if (popwindowData == null) {
            popwindowData = new ArrayList<>();
        } else {
            popwindowData.clear();
        }
        titles = getResources().getStringArray(R.array.income_detail_category_title);
        params = getResources().getStringArray(R.array.income_detail_category_id);
        HistoryFilterBean bean;
        for (int i = 0; i < params.length; i++) {
            bean = new HistoryFilterBean();
            // Only the last category starts selected, so it is the default period.
            if (i == params.length - 1) {
                bean.setSelected(true);
            } else {
                bean.setSelected(false);
            }
            bean.setTitle(titles[i]);
            bean.setFilterType(EnumHistoryOrderType.ORDER_TYPE);
            bean.setFilterParam(params[i]);
            popwindowData.add(bean);
        }
        // The header label is set to match the default period before any data arrives.
        mTvCumulativeIncome.setText(titles[params.length - 1] + getString(R.string.income_unit_title));
        period = params[params.length - 1];
    }

    private void showPopwindow() {
        if (mPopupwindow == null) {
            mPopupwindow = new HistoryPopupwindow(this);
            mPopupwindow.setList(popwindowData);
            // A listener is registered only when the popup is first built; later calls only show
            // it again.
            mPopupwindow.initDate(null);
            mPopupwindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.module_hot_list_item_bg_normal));
            mPopupwindow.setAlpha(0.5f);
            mPopupwindow.showPopupwindow(navigationBar);
            mPopupwindow.setPopupwindowLister(new HistoryPopupwindow.PopupwindowLister() {
                @Override
                public void popupwindowPosition(int position) {
                    HistoryFilterBean bean = popwindowData.get(position);
                    // Each choice updates the shared period first, then requests again and
                    // relabels the header with the title at the same index.
                    period = bean.getFilterParam();
                    requestSingleFundIncome();
                    mTvCumulativeIncome.setText(titles[position] + getString(R.string.income_unit_title));
                    SensorAnalyticsManager.trackFundFilter(SingleFundIncomeActivity.this, "\u7b5b\u9009", "\u65f6\u95f4", titles[position]);
                }
            });
        } else {
            mPopupwindow.setAlpha(0.5f);
            mPopupwindow.showPopupwindow(navigationBar);
        }
    }

    /**
     * 获取每日收益信息
     */
    private void requestSingleFundIncome() {
        if (mMyFundInfo != null) {
            // The presenter gets the current period, the fund id and the fund's trade account.
            mPresenter.getSingleFundDailyIncome(period, fundId, mMyFundInfo.getTradeAcco());
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_daily_income);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onPresentSuccess(DailyIncomeBean dailyIncomeBean) {
        if (dailyIncomeBean != null) {
            if (dailyIncomeBean.getDatalist().size() > 0) {
                // The net-value title row is shown unless the fund's inner type is "INCM",
                // ignoring case.
                if (!mMyFundInfo.getmFundInnerType().equalsIgnoreCase("INCM")) {
                    netStyleTitle.setVisibility(View.VISIBLE);
                }else {
                    netStyleTitle.setVisibility(View.GONE);
                }
                mLlTopLayout.setVisibility(View.VISIBLE);
                showDailyIncomeData(dailyIncomeBean);
            } else {
                // An empty list is handled like a null response: the header is hidden and the
                // no-data tip is shown.
                mLlTopLayout.setVisibility(View.GONE);
                showNoDataTip();
            }
        } else {
            mLlTopLayout.setVisibility(View.GONE);
            showNoDataTip();
        }
    }

    /**
     * 显示每日收益明细
     *
     * @param dailyIncomeBean
     */
    private void showDailyIncomeData(DailyIncomeBean dailyIncomeBean) {
        // A "+" is added for zero or positive totals, so 0 shows as "+" followed by the formatted
        // zero.
        String profitTotal = (dailyIncomeBean.getProfitTotal() >= 0 ? "+" : "") + DoubleUtils.formatTotal(dailyIncomeBean.getProfitTotal());
        // When period is the same String object as the last param (the default), the header shows
        // the fund's own profit instead of the response's profit total.
        if (period == params[params.length - 1]) {
            profitTotal = (mMyFundInfo.getProfit() >= 0 ? "+" : "") + DoubleUtils.formatTotal(mMyFundInfo.getProfit());
        }
        // The color is chosen from the formatted text, so a value whose formatting has a minus
        // sign is drawn in the reduce color.
        if (profitTotal.contains("-")) {
            mTvCumulativeIncomeValue.setTextColor(getResources().getColor(R.color.reduce_color));
        } else {
            mTvCumulativeIncomeValue.setTextColor(getResources().getColor(R.color.increase_color));
        }
        mTvCumulativeIncomeValue.setText(profitTotal);
        List<DailyIncomeBean.DatalistBean> listData = dailyIncomeBean.getDatalist();
        if (listData.size() > 0) {
            double maxProfit = dailyIncomeBean.getMaxProfit();
            double minProfit = dailyIncomeBean.getMinProfit();
            // A new adapter is built on every response, since the max and min profit for the
            // period are passed to its constructor along with the INCM flag.
            mDailyIncomeAdapter = new DailyIncomeAdapter(mMyFundInfo.getmFundInnerType().equalsIgnoreCase("INCM"), SingleFundIncomeActivity.this, maxProfit, minProfit);
            mRvDailyIncome.setLayoutManager(new LinearLayoutManager(SingleFundIncomeActivity.this));
            mRvDailyIncome.setNestedScrollingEnabled(false);
            mRvDailyIncome.setHasFixedSize(true);
            mRvDailyIncome.setFocusableInTouchMode(false);
            mRvDailyIncome.requestFocus();
            mRvDailyIncome.setAdapter(mDailyIncomeAdapter);
            // For the default period, a placeholder row marked to show the last tip is appended to
            // the response's own list, after the real rows.
            if (period == params[params.length - 1]) {
                DailyIncomeBean.DatalistBean datalistBean = new DailyIncomeBean.DatalistBean();
                datalistBean.setShowLastTip(true);
                listData.add(datalistBean);
            }
            hideNoDataTip();
            // The no-data tip is hidden before the new rows go in, so the list and the tip are not
            // shown together.
            mDailyIncomeAdapter.setNewData(listData);
            mRvDailyIncome.setVisibility(View.VISIBLE);
        } else {
            mRvDailyIncome.setVisibility(View.GONE);
            showNoDataTip();
        }

    }

    @Override
    public void onPresentFailure(Exception e) {
        // On failure, both the list and the header are hidden and only the no-data tip stays.
        mRvDailyIncome.setVisibility(View.GONE);
        mLlTopLayout.setVisibility(View.GONE);
        showNoDataTip();
    }

}
