/*
 * Shows one held fund position: header figures, holding shares, net value line, a notice banner, a
 * trend chart and rows that open income detail, dividend method, contract, trade records and
 * investment plans. initData reads the MyFundInfo intent extra, fills the header by fund inner
 * type ("CFPFIX", "INCM" or other) and the IS_ZYB, ismct and FROM_GC flags, then starts the notice
 * and chart requests. The chart switches between daily holding income and period performance
 * against a benchmark; showProfit and selectPeriod hold that choice, and the async callbacks read
 * them to drop stale answers. onResume refreshes the trade record count and, while showMipBtn is
 * true, the plan list. The bottom buttons hand off to ProcessManager flows.
 */
package com.talvenix.mobile.ui.fund;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.bean.DailyIncomeBean;
import com.talvenix.mobile.bean.DividendQueryBean;
import com.talvenix.mobile.bean.LineBottomBean;
import com.talvenix.mobile.bean.PerformanceBean;
import com.talvenix.mobile.bean.Point;
import com.talvenix.mobile.bean.SingleFundNotice;
import com.talvenix.mobile.manager.ProcessManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.model.AipModel;
import com.talvenix.mobile.model.DailyIncomeModel;
import com.talvenix.mobile.model.NoticeModel;
import com.talvenix.mobile.mvpcontract.AipDetailContract;
import com.talvenix.mobile.mvpcontract.TradeRecordContract;
import com.talvenix.mobile.mvppresenter.AipDetailPresenter;
import com.talvenix.mobile.mvppresenter.ZlProcessPresenter;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.account.DividendMethodActivity;
import com.talvenix.mobile.ui.account.SingleFundTradeRecordActivity;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.mobile.util.FundLineUtil;
import com.talvenix.mobile.widget.CstView;
import com.talvenix.mobile.widget.FundLineScrollView;
import com.talvenix.mobile.widget.PopWindowBuilder;
import com.talvenix.mobile.widget.RemindDialog;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.bean.MipInfo;
import com.talvenix.zlfundlibrary.bean.MyFundInfo;
import com.talvenix.zlfundlibrary.net.bean.TransInfo;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyDataListParserCallBack;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.CommonHelper;
import com.talvenix.zlfundlibrary.util.DateUtils;
import com.talvenix.zlfundlibrary.util.DoubleUtils;
import com.talvenix.zlfundlibrary.util.StringUtils;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金持仓详情
 */
public class CommonPositionDetailActivity extends BaseActivity implements View.OnClickListener, AipDetailContract.AipDetailData {
    /**
     * The bottom buttons, header values and chart tip views below are bound by ButterKnife in
     * onCreate; each is read by initData, the request callbacks or the click handlers.
     */
    @BindView(R.id.tv_middle_label)
    TextView mTvMiddleLabel;
    @BindView(R.id.tv_left_label)
    TextView mTvLeftLabel;

    @BindView(R.id.ll_left_item)
    LinearLayout mLlLeftItem;

    @BindView(R.id.tv_right_label)
    TextView mTvRightLabel;
    @BindView(R.id.tv_top_item)
    TextView mTvTopItem;
    @BindView(R.id.tv_middle_item)
    TextView mTvMiddleItem;
    @BindView(R.id.view_line_left)
    View mViewLineLeft;
    @BindView(R.id.view_line_right)
    View mViewLineRight;
    @BindView(R.id.tv_profit_title)
    TextView mTvPofitTitle;
    @BindView(R.id.tv_profit_rate_title)
    TextView mTvRateTitle;
    @BindView(R.id.tv_left_item_value)
    TextView mTvLeftItemValue;
    @BindView(R.id.tv_left_item_name)
    TextView mTvLeftItemName;
    @BindView(R.id.tv_middle_item_value)
    TextView mTvMiddleItemValue;
    @BindView(R.id.tv_middle_item_name)
    TextView mTvMiddleItemName;
    @BindView(R.id.tv_right_item_value)
    TextView mTvProfitRate;
    @BindView(R.id.tv_right_item_name)
    TextView mTvProfitRateName;
    @BindView(R.id.held_position)
    TextView heldPosition;
    @BindView(R.id.available_position)
    TextView availablePosition;
    @BindView(R.id.red_dot)
    View redDot;
    @BindView(R.id.blue_dot)
    View blueDot;
    @BindView(R.id.notify_title)
    TextView mNfTitle;
    @BindView(R.id.notice_date)
    TextView mNfDate;
    @BindView(R.id.notify_layout)
    LinearLayout mNflayout;
    @BindView(R.id.top_notice_tv)
    TextView mTopNfTitle;
    @BindView(R.id.top_notice_layout)
    FrameLayout mTopNflayout;
    @BindView(R.id.map_top_tip)
    FrameLayout mLMapTopTip;
    /**
     * The chart tip row has a first title/value pair for holding income or this product's yield,
     * and a second pair for daily income or the benchmark yield.
     */
    @BindView(R.id.first_map_tip_title)
    TextView first_map_tip_title;
    @BindView(R.id.first_map_tip_value)
    TextView first_map_tip_value;
    @BindView(R.id.second_map_tip_title)
    TextView second_map_tip_title;
    @BindView(R.id.second_map_tip_value)
    TextView second_map_tip_value;
    @BindView(R.id.second_map_layout)
    LinearLayout second_map_layout;
    @BindView(R.id.cst_map_layout)
    LinearLayout cstMapLayout;
    @BindView(R.id.sv)
    FundLineScrollView mSv;
    /**
     * Stub for the chart's no-data view; resetNoDataView shows or hides it.
     */
    @BindView(R.id.vs_no_data1)
    ViewStub mFirstMapNoData;
    @BindView(R.id.first_map_layout)
    LinearLayout first_map_layout;

    @BindView(R.id.trend_cv)
    CstView trendCv;
    @BindView(R.id.time_selector)
    LinearLayout timeSelector;
    @BindView(R.id.near_one_month)
    Button oneMonth;
    @BindView(R.id.near_three_month)
    Button threeMonth;
    @BindView(R.id.near_six_month)
    Button sixMonth;
    @BindView(R.id.near_one_year)
    Button oneYear;
    @BindView(R.id.all_year)
    Button allYear;
    @BindView(R.id.net_value)
    TextView netValue;
    @BindView(R.id.map_tip_bg)
    View map_tip_bg;

    //收益明细 分红方式 已签署合同 交易记录 定投计划
    @BindView(R.id.item_profit)
    ViewGroup mItemProfitDetail;
    @BindView(R.id.item_unprofit)
    ViewGroup mItemUnprofit;
    @BindView(R.id.record_divider)
    View mRecordDivider;
    @BindView(R.id.item_signed_contract)
    ViewGroup mItemSignedContract;
    @BindView(R.id.item_trade_record)
    ViewGroup mItemTradeRecord;
    @BindView(R.id.item_mip_plan)
    ViewGroup mItemMipPlan;
    @BindView(R.id.profit_divider)
    View mProfitDivider;
    @BindView(R.id.unprofit_divider)
    View mUnprofitDivider;
    @BindView(R.id.mip_divider)
    View mMipDivider;
    @BindView(R.id.increase_value)
    TextView increaseValue;
    @BindView(R.id.expand_btn)
    ImageButton expandBtn;
    @BindView(R.id.expand_content)
    RelativeLayout expandContent;
    @BindView(R.id.tip_btn)
    ImageButton mTtipBtn;
    /**
     * Set from the IS_ZYB extra; chooses showZYBMessage over showFundMessage and keeps the left
     * item from getting a click listener.
     */
    private boolean isZYB;
    /**
     * Set from the "ismct" extra; hides the trade record and dividend rows, turns off the plan
     * request, labels the right button "购买" and is passed to the presenters and the redeem flow.
     */
    private boolean mIsmct;
    /**
     * Set from the FROM_GC extra; hides the 定投 button and is sent as "1" or "0" in the performance
     * query.
     */
    private boolean mIsGc;
    /**
     * Notice detail address; null until a notice with a non-blank title arrives, and the notice
     * click opens it only when it is not blank.
     */
    private String todoTaskUrl;
    /**
     * Position passed in by the caller; when the extra is missing, initData returns before any
     * view or request setup.
     */
    private MyFundInfo mMyFundInfo;
    private String fundId;
    /**
     * Fund record looked up locally by fundId; supplies the fund name and the type that decides
     * how the asset total is computed.
     */
    private FundInfo info;
    private AipDetailPresenter mAipDetailPresenter;
    /**
     * True shows the daily income chart, false the performance chart; the chart callbacks check it
     * so an answer for the other mode is ignored.
     */
    private boolean showProfit = true;
    /**
     * Starts true and is cleared for CFPFIX funds, ismct positions and isPf positions; onResume
     * requests the plan list only while it is still true.
     */
    private boolean showMipBtn = true;
    //图表
    private List<String> mLeftStrings1;
    /**
     * Chart buffers created by initLineDate and refilled by FundLineUtil on each chart response;
     * the "1" lists and mPoints2 feed the chart, the second list of points holding the benchmark
     * line in performance mode.
     */
    private List<LineBottomBean> mBottomStrings1;
    private List<Point> mPoints1;
    private List<Point> mHsPoint;
    private List<String> mLeftStrings2;
    private List<LineBottomBean> mBottomStrings2;
    private List<Point> mPoints2;
    /**
     * Popup of the trend chart, taken from trendCv in initLineDate; dismissed on scroll touch and
     * before each chart request.
     */
    private PopWindowBuilder mProfitBuilder;
    private ArrayList<DailyIncomeBean.DatalistBean> mProfitList;
    private ArrayList<PerformanceBean.DatalistBean> mPerformanceList;
    /**
     * Performance period code sent to the server, one of 1M, 3M, 6M, 1Y or 3Y; the income request
     * does not use it.
     */
    private String selectPeriod = "1M";
    /**
     * First and last entries of the latest chart data; resetMapTipValue shows the first ones when
     * no point is touched.
     */
    private double mFirstProfit;
    private double mFirstPerformance;
    private double mFirstStPerformance;
    private double mLastProfit;
    private double mLastPerformance;
    private double mLastStPerformance;
    /**
     * Whether the expandable section under the net value line is open; toggled by expand_btn.
     */
    private boolean isExpand;

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_common_position_detail);
    }

    @Override
    protected void setListener() {
        // Routes the bottom buttons and the item rows to onClick; the left item is registered
        // later in initData only for some positions.
        mTvMiddleLabel.setOnClickListener(this);
        mTvRightLabel.setOnClickListener(this);
        mTvLeftLabel.setOnClickListener(this);
        mItemProfitDetail.setOnClickListener(this);
        mItemSignedContract.setOnClickListener(this);
        mItemUnprofit.setOnClickListener(this);
        mItemMipPlan.setOnClickListener(this);
        mItemTradeRecord.setOnClickListener(this);
        //处理地图滑动于scroolview的滑动冲突
        mSv.setOnTouchListener((view, motionEvent) -> {
            // Touching the scroll view clears the chart highlight (index -1) and closes the popup;
            // returning false leaves the event to the scroll view so scrolling still works.
            trendCv.setmIndex(-1);
            trendCv.invalidate();
            mProfitBuilder.dismissWindow();
            return false;
        });
        // When the finger lifts from the chart, the tip goes back to the first values of the
        // current data.
        trendCv.setKeyUpListener(new CstView.OnKeyUpListener() {
            @Override
            public void onKeyUp() {
                resetMapTipValue();
            }
        });
        // Shows the values of the touched point from the list that matches the current mode; an
        // index past the list end leaves the tip values unchanged.
        trendCv.setOnTouchIndexListener((index) -> {
            if (showProfit) {
                if (mProfitList != null && mProfitList.size() > 0 && index < mProfitList.size()) {
                    DailyIncomeBean.DatalistBean datalistBean = mProfitList.get(index);
                    String value = StringUtils.remainTwo(datalistBean.getProfit());
                    // A formatted value that contains '-' keeps its sign and takes reduce_color;
                    // any other, zero included, gets a '+' prefix and increase_color.
                    if (value.contains("-")) {
                        first_map_tip_value.setTextColor(getResources().getColor(R.color.reduce_color));
                    } else {
                        value = "+" + value;
                        first_map_tip_value.setTextColor(getResources().getColor(R.color.increase_color));
                    }
                    first_map_tip_title.setText("持仓收益：");
                    first_map_tip_value.setText(value);
                    second_map_tip_title.setText("日收益：");
                    String value2 = StringUtils.remainTwo(datalistBean.getDayprofit());
                    if (value2.contains("-")) {
                        second_map_tip_value.setTextColor(getResources().getColor(R.color.reduce_color));
                    } else {
                        value2 = "+" + value2;
                        second_map_tip_value.setTextColor(getResources().getColor(R.color.increase_color));
                    }
                    second_map_tip_value.setText(value2);
                    second_map_layout.setVisibility(View.VISIBLE);
                    // In income mode the tip lists two values for the touched point, so the
                    // single-value red dot is hidden.
                    redDot.setVisibility(View.GONE);

                }
            } else {
                if (mPerformanceList != null && mPerformanceList.size() > 0 && index < mPerformanceList.size()) {
                    PerformanceBean.DatalistBean datalistBean = mPerformanceList.get(index);
                    // Yields are fractions scaled to percent before formatting, so 0.0512 becomes
                    // 5.12 and then gets "%" appended and a '+' prefix.
                    String value = StringUtils.remainTwo(datalistBean.getFundYieldRate() * 100) + "%";
                    if (value.contains("-")) {
                        first_map_tip_value.setTextColor(getResources().getColor(R.color.reduce_color));
                    } else {
                        value = "+" + value;
                        first_map_tip_value.setTextColor(getResources().getColor(R.color.increase_color));
                    }
                    first_map_tip_value.setText(value);
                    String value2 = StringUtils.remainTwo(datalistBean.getStandardProductYieldRate() * 100) + "%";
                    if (value2.contains("-")) {
                        second_map_tip_value.setTextColor(getResources().getColor(R.color.reduce_color));
                    } else {
                        value2 = "+" + value2;
                        second_map_tip_value.setTextColor(getResources().getColor(R.color.increase_color));
                    }
                    second_map_tip_value.setText(value2);
                }
            }
            // The tip background is shown on each touch callback, whether or not the index matched
            // a list entry.
            map_tip_bg.setVisibility(View.VISIBLE);
        });

    }


    @Override
    protected void initData() {
        // The flags default to false when the caller does not pass them.
        isZYB = getIntent().getBooleanExtra("IS_ZYB", false);
        // The right side of the title bar becomes a product detail button; its click handler is
        // set further down once info is known.
        mLlRight.setVisibility(View.VISIBLE);
        mTxtRight.setVisibility(View.VISIBLE);
        mTxtRight.setTextColor(getResources().getColor(R.color.increase_color));
        mTxtRight.setText(R.string.product_detail);
        mIsmct = getIntent().getBooleanExtra("ismct", false);
        mIsGc = getIntent().getBooleanExtra("FROM_GC", false);
        mMyFundInfo = (MyFundInfo) getIntent().getSerializableExtra("intent_fund_product_info");
        // Without position data nothing below runs, so no header values, notice or chart requests
        // are set up.
        if (mMyFundInfo == null) {
            return;
        }
        fundId = mMyFundInfo.getFundId();

        info = new FundRepo(this).getFund(fundId);
        // The header value layout below is shared: left slot is daily income, middle slot is
        // cumulative profit and right slot is profit rate, except that CFPFIX and INCM funds put
        // other figures in some slots.
        mTvMiddleItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The sign prefix is taken from the raw number, so a daily income of 0 shows as "+" plus
        // the formatted zero and takes increase_color.
        String middleValue = (mMyFundInfo.getDailyIncome() >= 0 ? "+" : "") + DoubleUtils.formatTotal(mMyFundInfo.getDailyIncome());
        // CFPFIX funds show the performance benchmark scaled to percent instead, for example 0.035
        // gives 3.5 before formatting; no color is set for this case.
        if (mMyFundInfo.getmFundInnerType().equalsIgnoreCase("CFPFIX")) {
            middleValue = StringUtils.remainTwo(mMyFundInfo.getPerformanceBenchmark() * 100) + "%";
        } else {
            if (middleValue.contains("-")) {
                mTvLeftItemValue.setTextColor(getResources().getColor(R.color.reduce_color));
            } else {
                mTvLeftItemValue.setTextColor(getResources().getColor(R.color.increase_color));
            }
        }
        mTvLeftItemValue.setText(middleValue);
        // For CFPFIX the middle slot holds the held quantity instead of cumulative profit and
        // keeps its default color.
        String leftValue = (mMyFundInfo.getProfit() >= 0 ? "+" : "") + DoubleUtils.formatTotal(mMyFundInfo.getProfit());
        if (mMyFundInfo.getmFundInnerType().equalsIgnoreCase("CFPFIX")) {
            leftValue = "" + StringUtils.remainTwo(mMyFundInfo.getQty());
        } else {
            if (leftValue.contains("-")) {
                mTvMiddleItemValue.setTextColor(getResources().getColor(R.color.reduce_color));
            } else {
                mTvMiddleItemValue.setTextColor(getResources().getColor(R.color.increase_color));
            }
        }
        mTvMiddleItemValue.setText(leftValue);
        // Default right value is the profit rate in percent, for example 0.1234 becomes 12.34
        // before formatting; CFPFIX shows available quantity and INCM shows unpaid income with its
        // own sign.
        String rightValue = (mMyFundInfo.getProfitRate() >= 0 ? "+" : "") + DoubleUtils.formatTotal(mMyFundInfo.getProfitRate() * 100) + "%";
        if (mMyFundInfo.getmFundInnerType().equalsIgnoreCase("CFPFIX")) {
            rightValue = "" + StringUtils.remainTwo(mMyFundInfo.getAvailQty());
        } else if (mMyFundInfo.getmFundInnerType().equalsIgnoreCase("INCM")) {
            rightValue = mMyFundInfo.getUnprofit() >= 0 ? "+" + StringUtils.remainTwo(mMyFundInfo.getUnprofit()) : "" + StringUtils.remainTwo(mMyFundInfo.getUnprofit());
            if (rightValue.contains("-")) {
                mTvProfitRate.setTextColor(getResources().getColor(R.color.reduce_color));
            } else {
                mTvProfitRate.setTextColor(getResources().getColor(R.color.increase_color));
            }
        } else {
            if (rightValue.contains("-")) {
                mTvProfitRate.setTextColor(getResources().getColor(R.color.reduce_color));
            } else {
                mTvProfitRate.setTextColor(getResources().getColor(R.color.increase_color));
            }
        }
        mTvProfitRate.setText(rightValue);

        ViewUtil.setChildText(mItemTradeRecord, R.id.tv_label, "交易记录");
        ViewUtil.setChildText(mItemProfitDetail, R.id.tv_label, "收益明细");

        // INCM funds show income per ten thousand shares and the seven-day annualized rate and
        // hide the chart; others show unit net value and daily rise, show the chart and hide the
        // tip button.
        if (mMyFundInfo.getmFundInnerType().equalsIgnoreCase("INCM")) {
            // The net value is printed with four decimals by String.format, so 1.23456 becomes
            // 1.2346; the font tag greys the number when Html.fromHtml renders it.
            String dynamicNet = "万份收益(" + mMyFundInfo.getNetValueDate() + ")&nbsp&nbsp<font color='#666666'>" + String.format("%.4f", mMyFundInfo.getNetValue()) + "</font>";
            netValue.setText(Html.fromHtml(dynamicNet));
            String sevenInfo = "七日年化&nbsp&nbsp<font color='#666666'>" + DoubleUtils.formatNetValueRate(mMyFundInfo.getmSevenDayAnniversary()) + "</font>";
            increaseValue.setText(Html.fromHtml(sevenInfo));
            cstMapLayout.setVisibility(View.GONE);
        } else {
            String dynamicNet = "单位净值(" + mMyFundInfo.getNetValueDate() + ")&nbsp&nbsp<font color='#666666'>" + String.format("%.4f", mMyFundInfo.getNetValue()) + "</font>";
            netValue.setText(Html.fromHtml(dynamicNet));
            String sevenInfo = "日涨幅&nbsp&nbsp<font color='#666666'>" + DoubleUtils.formatTotal(mMyFundInfo.getNetValueRate()) + "%</font>";
            increaseValue.setText(Html.fromHtml(sevenInfo));
            cstMapLayout.setVisibility(View.VISIBLE);
            mTtipBtn.setVisibility(View.GONE);
        }
        // The expiry banner is only turned on here, never hidden, so it relies on the layout's
        // default visibility when there is no date.
        if (StringUtils.isNotBlank(mMyFundInfo.getExpiryDate())) {
            mTopNfTitle.setText(mMyFundInfo.getExpiryDate());
            mTopNflayout.setVisibility(View.VISIBLE);
        }

        // Runs after the type branch above, so for CFPFIX the chart, tip and expand section end up
        // hidden and the plan request is turned off.
        if (mMyFundInfo.getmFundInnerType().equalsIgnoreCase("CFPFIX")) {
            cstMapLayout.setVisibility(View.GONE);
            mTtipBtn.setVisibility(View.GONE);
            expandBtn.setVisibility(View.GONE);
            expandContent.setVisibility(View.GONE);
            showMipBtn = false;
        }

        String leftStr = "持有份额&nbsp&nbsp<font color='#666666'>" + DoubleUtils.formatTotal(mMyFundInfo.getQty()) + "</font>";
        heldPosition.setText(Html.fromHtml(leftStr));
        String rightStr = "可用份额&nbsp&nbsp<font color='#666666'>" + DoubleUtils.formatTotal(mMyFundInfo.getAvailQty()) + "</font>";
        availablePosition.setText(Html.fromHtml(rightStr));
        ViewUtil.setChildText(mItemSignedContract, R.id.tv_label, "已签署合同");
        ViewUtil.setChildText(mItemMipPlan, R.id.tv_label, "定投计划");
        ViewUtil.setChildText(mItemUnprofit, R.id.tv_label, "分红方式");
        // The dividend row shows the current dividend method text produced by
        // CommonHelper.bonusType.
        ViewUtil.setChildText(mItemUnprofit, R.id.tv_right, CommonHelper.bonusType(mMyFundInfo.getDividend()));
        // The arrow is made invisible when the dividend method cannot be changed; the row stays
        // clickable and onClick then shows a toast.
        if (!mMyFundInfo.getmCanChangeDividend()) {
            ViewUtil.setViewVisible(mItemUnprofit, R.id.iv_right, View.INVISIBLE);
        }

        mTxtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the product detail page for this position using the fund record and its
                // name.
                Intent intent = FundDetailWebActivity.newPositionIntent(true, CommonPositionDetailActivity.this, info, info.getFundName());
                startActivity(intent);
            }
        });
        // ZYB positions get the reduced header; the others get the full fund header.
        if (isZYB) {
            showZYBMessage();
        } else {
            showFundMessage();
        }
        initBottomView();
        if (!isZYB) {
            // The left item gets this activity as click listener only when the position is neither
            // ZYB nor ismct.
            if (!mIsmct) {
                mLlLeftItem.setOnClickListener(this);
            }
        }
        // ismct positions hide the trade record and dividend rows with their dividers and skip the
        // plan request.
        if (mIsmct) {
            mItemTradeRecord.setVisibility(View.GONE);
            mRecordDivider.setVisibility(View.GONE);
            showMipBtn = false;
            mItemUnprofit.setVisibility(View.GONE);
            mUnprofitDivider.setVisibility(View.GONE);
        }
        if (mMyFundInfo.isPf()) {
            //不显示定投计划
            showMipBtn = false;
        }
        // Colors for the chart's text, grid lines and the vertical marker drawn at a touched
        // point.
        trendCv.setDefaultTextPaintColor(getResources().getColor(R.color._999999));
        trendCv.setDefaultLinePaintColor(getResources().getColor(R.color.dcdcdc));
        trendCv.setVerticalPaintColor(getResources().getColor(R.color.increase_color));
        trendCv.setBackgroundColor(getResources().getColor(R.color.white));
        // The signed contract row appears only when the position carries a contract path.
        if (!TextUtils.isEmpty(mMyFundInfo.getContracturl())) {
            mItemSignedContract.setVisibility(View.VISIBLE);
        } else {
            mItemSignedContract.setVisibility(View.GONE);
        }
        // The chart buffers and popup must exist before the chart request, because its callback
        // clears those lists.
        initLineDate();
        requestSingleNotice();
        //请求图表数据
        requestChartData();

    }

    /**
     * 请求定投计划
     */
    private void requsetMipList() {
        // A new presenter is made on each call, which happens on every onResume while showMipBtn
        // is true; the answer comes back through aipDetailDataSuccess or getAipFail.
        mAipDetailPresenter = new AipDetailPresenter();
        mAipDetailPresenter.setViewModel(this, new AipModel());
        mAipDetailPresenter.getAipDetailList(mMyFundInfo.getFundId(), mIsmct);
    }

    /**
     * 选择图表
     */
    private void requestChartData() {
        // Picks the request for the current chart mode; both callbacks refill the shared chart
        // buffers.
        if (showProfit) {
            requestSingleIncome();
        } else {
            requestSinglePerformance();
        }
    }

    /**
     * 单只基金业绩表现
     */
    private void requestSinglePerformance() {
        // Closes any open popup so it does not show a point from the data being replaced.
        if (mProfitBuilder != null) {
            mProfitBuilder.dismissWindow();
        }
        //时间区间（1M，3M，6M，1Y，3Y）
        final String period = selectPeriod;
        // The period is captured before the call; the callback drops the answer if the mode
        // changed to income or another period tab was chosen meanwhile, for example a 3M answer
        // arriving after 1Y was tapped.
        new AccountModel().singleFundPerformance(mMyFundInfo.getFundId(), mMyFundInfo.getmInnerCode(), mMyFundInfo.getmFundInnerType(), mIsGc ? "1" : "0"
                , selectPeriod, mMyFundInfo.getTradeAcco(), new CommonBodyParserCallBack<PerformanceBean>() {
                    @Override
                    public void onResponse(PerformanceBean response) {
                        if (showProfit || !period.equals(selectPeriod)) {
                            return;
                        }
                        if (isSuccessful() && response != null) {
                            // Old labels and chart content are cleared before the new data is
                            // loaded so both periods are not drawn together.
                            mLeftStrings1.clear();
                            mBottomStrings1.clear();
                            trendCv.clear();

                            mPerformanceList = (ArrayList<PerformanceBean.DatalistBean>) response.getDatalist();
                            mPoints1.clear();
                            mPoints2.clear();
                            // First and last fund and benchmark yields are kept before
                            // resetMapTipValue, which reads the first ones.
                            if (mPerformanceList != null && mPerformanceList.size() > 0) {//业绩表现
                                mFirstPerformance = mPerformanceList.get(0).getFundYieldRate();
                                mLastPerformance = mPerformanceList.get(mPerformanceList.size() - 1).getFundYieldRate();
                                mFirstStPerformance = mPerformanceList.get(0).getStandardProductYieldRate();
                                mLastStPerformance = mPerformanceList.get(mPerformanceList.size() - 1).getStandardProductYieldRate();
                                resetMapTipValue();
                                //有数据
                                mLMapTopTip.setVisibility(View.VISIBLE);
                                resetNoDataView(false);
                            } else {
                                //没有数据
                                mLMapTopTip.setVisibility(View.GONE);
                                resetNoDataView(true);
                            }
                            // Fills both point lists and the axis labels from the response and
                            // draws them on trendCv; it also runs when the list is empty.
                            FundLineUtil.initPerformanceFundLine(mPoints1, mPoints2, mBottomStrings1, mLeftStrings1, response, trendCv);
                        } else {
                            mLMapTopTip.setVisibility(View.GONE);
                            resetNoDataView(true);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 初始化地图item数据
     */
    private void initLineDate() {
        // Creates the buffers the chart callbacks clear and refill, and takes the popup from the
        // chart view.
        mLeftStrings1 = new ArrayList<>();
        mBottomStrings1 = new ArrayList<>();
        mPoints1 = new ArrayList<>();
        mLeftStrings2 = new ArrayList<>();
        mBottomStrings2 = new ArrayList<>();
        mPoints2 = new ArrayList<>();
        mHsPoint = new ArrayList<>();
        mProfitBuilder = trendCv.getBuilder();
    }

    /**
     * 请求单只基金日收益
     */
    private void requestSingleIncome() {
        // Closes any open popup before the income data is replaced.
        if (mProfitBuilder != null) {
            mProfitBuilder.dismissWindow();
        }
        // Income is always requested for a fixed window, so the period tabs, which are hidden in
        // this mode, have no effect here.
        new DailyIncomeModel().getSingleFundDailyIncome("RET_3M"/*固定参数*/, mMyFundInfo.getFundId(), mMyFundInfo.getTradeAcco(), new CommonBodyParserCallBack<DailyIncomeBean>() {
            @Override
            public void onResponse(DailyIncomeBean response) {
                // Only a switch to performance mode drops this answer; there is no period check
                // because this request takes no period.
                if (!showProfit) {
                    return;
                }
                if (isSuccessful() && response != null) {
                    mLeftStrings1.clear();
                    mBottomStrings1.clear();
                    trendCv.clear();

                    // First and last holding income are stored before resetMapTipValue reads the
                    // first one.
                    mProfitList = (ArrayList<DailyIncomeBean.DatalistBean>) response.getDatalist();
                    mPoints1.clear();
                    if (mProfitList != null && mProfitList.size() > 0) {
                        mFirstProfit = mProfitList.get(0).getProfit();
                        mLastProfit = mProfitList.get(mProfitList.size() - 1).getProfit();
                        resetMapTipValue();
                        //有数据
                        mLMapTopTip.setVisibility(View.VISIBLE);
                        resetNoDataView(false);
                    } else {
                        //没有数据
                        mLMapTopTip.setVisibility(View.GONE);
                        resetNoDataView(true);
                    }

                    //日收益
                    FundLineUtil.initFundLine(response, mPoints1, mLeftStrings1, mBottomStrings1, trendCv, "");

                } else {
                    mLMapTopTip.setVisibility(View.GONE);
                    resetNoDataView(true);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * 请求交易记录的数量
     */
    private void requestProcessCount() {
        // Asks for the in-progress transactions of this fund and writes their count into the trade
        // record row.
        ZlProcessPresenter zlProcess = new ZlProcessPresenter();
        zlProcess.setViewModel(new TradeRecordContract.ZlProcessDate() {
            @Override
            public void zlProcessList(ArrayList<TransInfo> zlProcessList) {
                try {
                    // The count is placed into the current_transaction string resource; an
                    // exception while formatting or setting the text is caught and printed.
                    if (zlProcessList != null && mItemTradeRecord != null) {
                        int count = zlProcessList.size();
                        String currentTransaction = String.format(getResources().getString(R.string.current_transaction), count + "");
                        if (com.talvenix.mobile.util.StringUtils.isNotBlank(currentTransaction)) {
                            ViewUtil.setChildText(mItemTradeRecord, R.id.tv_right, currentTransaction);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseZlProcessFail(Exception Exception) {

            }

            @Override
            public void onPresentSuccess(Object o) {

            }

            @Override
            public void onPresentFailure(Exception exception) {
                exception.printStackTrace();
            }
        }, new AccountModel());
        // Passes the ismct flag so the query matches the kind of position being shown.
        zlProcess.zlProcess(mMyFundInfo.getFundId(), mIsmct);
    }

    private void showFundMessage() {
        // Fills the full header: fund name as title, fund id as subtitle, slot labels by fund type
        // and the asset total; any exception is caught and printed, which can leave the header
        // partly filled.
        try {
            mTvTitle.setText(info.getFundName());
            mTvDetail.setText(fundId);
            mTvDetail.setVisibility(View.VISIBLE);
            mTvTopItem.setText(R.string.assets);
            // CFPFIX positions relabel the three slots and hide the income detail row and the 定投
            // button.
            if (mMyFundInfo.getmFundInnerType().equalsIgnoreCase("CFPFIX")) {
                mTvLeftItemName.setText(R.string.prefrence_compare_rate);
                mTvMiddleItemName.setText(R.string.label_hold_qty);
                mTvProfitRateName.setText(R.string.available_share);
                mItemProfitDetail.setVisibility(View.GONE);
                mProfitDivider.setVisibility(View.GONE);
                mTvMiddleLabel.setVisibility(View.GONE);
            } else {
                // The daily income label carries the net value date, for example "日收益（date）".
                mTvLeftItemName.setText("日收益（" + mMyFundInfo.getNetValueDate() + "）");
                mTvMiddleItemName.setText(R.string.cumulative_income);
                if (mMyFundInfo.getmFundInnerType().equalsIgnoreCase("INCM")) {
                    mTvProfitRateName.setText(R.string.unpay_daily_income);
                } else {
                    mTvProfitRateName.setText(R.string.cumulative_income_rate);
                }
                mItemProfitDetail.setVisibility(View.VISIBLE);
                mProfitDivider.setVisibility(View.VISIBLE);
            }

            double total;
            //现金类标准
            if (CommonHelper.isMonValue(info.getZlType())) {
                total = mMyFundInfo.getQty();
            } else {
                //非现金类标准
                total = mMyFundInfo.getQty() * mMyFundInfo.getNetValue();
            }
            mTvMiddleItem.setText(DoubleUtils.formatTotal(total));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestSingleNotice() {
        // Loads the latest notice for this fund by inner code and shows its title and date in the
        // notice bar.
        new NoticeModel().getSingleNoticeInfo(mMyFundInfo.getmInnerCode(), new CommonBodyDataListParserCallBack<SingleFundNotice>() {
            @Override
            public void onError(Exception exception) {

            }

            @Override
            public void onResponse(SingleFundNotice response) {
                // The view null checks guard against the response arriving when the views are no
                // longer bound.
                if (mNflayout != null && mNfTitle != null) {
                    if (isSuccessful()) {
                        if (response != null) {
                            if (StringUtils.isNotBlank(response.getTitle())) {
                                mNfTitle.setText(response.getTitle());
                                mNfDate.setText(DateUtils.getSimpleMonthAndDay(response.getDeclare_date_display3()));
                                // The notice page address is the base URL plus "/notice/" plus the
                                // notice id.
                                todoTaskUrl = UrlConstant.BASE_URL + "/notice/" + response.get_id();
                                mNflayout.setVisibility(View.VISIBLE);
                            } else {
                                // A missing, failed or untitled notice hides the bar.
                                mNflayout.setVisibility(View.GONE);
                            }
                        } else {
                            mNflayout.setVisibility(View.GONE);
                        }
                    } else {
                        mNflayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void showZYBMessage() {
        // ZYB header: fixed title, fund name and id together in the middle slot, a blank top
        // label, and the asset amount in the left slot.
        mTvTitle.setText("持仓详情");
        mTvMiddleItem.setText(info.getFundName() + "  " + mMyFundInfo.getFundId());
        mTvTopItem.setText(" ");

        //现金类标准
        if (CommonHelper.isMonValue(info.getZlType())) {
            mTvLeftItemValue.setText(DoubleUtils.formatTotal(mMyFundInfo.getQty()));
        } else {
            //非现金类标准
            mTvLeftItemValue.setText(DoubleUtils.formatTotal(mMyFundInfo.getQty() * mMyFundInfo.getNetValue()));
        }

    }

    /**
     * 底部按钮
     */
    private void initBottomView() {
        // FROM_GC positions do not offer 定投, so its button is hidden.
        if (mIsGc) {
            mTvMiddleLabel.setVisibility(View.GONE);//定投
        }
        mTvLeftLabel.setText("赎回");
        mTvMiddleLabel.setText("定投");
        // ismct positions buy instead of add to the holding.
        mTvRightLabel.setText(mIsmct ? "购买" : "追加");
        if (mMyFundInfo.isMipable()) {
            mTvMiddleLabel.setEnabled(true);//可定投
        } else {
            mTvMiddleLabel.setEnabled(false);//不可定投
        }
        // Adding to the holding needs both the subscribe and the sell flags.
        if (mMyFundInfo.isSubable() && mMyFundInfo.isSellable()) {
            mTvRightLabel.setEnabled(true);//可追加
        } else {
            mTvRightLabel.setEnabled(false);//不可追加
        }
        if (mMyFundInfo.isRedable()) {
            mTvLeftLabel.setEnabled(true);//可赎回
        } else {
            mTvLeftLabel.setEnabled(false);//不可赎回
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Routes the bottom buttons and item rows; each row click is tracked with
        // SensorAnalyticsManager before opening its page.
        switch (v.getId()) {
            case R.id.tv_left_label:
                goRedemption();
                break;
            case R.id.tv_middle_label:
                tomip();
                break;
            case R.id.tv_right_label:
                goBuy();
                break;
            case R.id.item_profit://收益明细
                SensorAnalyticsManager.trackClickMenu(this, "收益明细");
                intent = new Intent(this, SingleFundIncomeActivity.class);
                // The income detail page gets type 2 and the position.
                intent.putExtra("daily_income_type", 2);
                intent.putExtra("intent_fund_product_info", mMyFundInfo);
                startActivity(intent);
                break;
            case R.id.item_unprofit://分红方式
                SensorAnalyticsManager.trackClickMenu(this, "分红方式");
                // Funds that cannot change dividend only get a toast, without a server call.
                if (!mMyFundInfo.getmCanChangeDividend()) {
                    Toast.makeText(this, "该基金暂不支持修改分红方式", Toast.LENGTH_SHORT).show();
                    break;
                }
                //detect current status
                requestDividend();
                break;
            case R.id.item_signed_contract://已签署合同
                SensorAnalyticsManager.trackClickMenu(this, "已签署的合同");
                String contracturl = mMyFundInfo.getContracturl();
                String title = info.getFundName() + "基金合同.pdf";
                // The contract path is appended to the PDF preview address and the page is titled
                // with the fund name plus "基金合同.pdf".
                CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.BASE_URL + "/pdf_preview?sfrom=app&path=" + contracturl, this, title);
                break;
            case R.id.item_trade_record://交易记录
                SensorAnalyticsManager.trackClickMenu(this, "交易记录");
                intent = new Intent(this, SingleFundTradeRecordActivity.class);
                intent.putExtra("intent_fund_product_info", mMyFundInfo);
                startActivity(intent);
                break;
            case R.id.item_mip_plan://定投计划
                SensorAnalyticsManager.trackClickMenu(this, "定投计划");
                intent = new Intent(this, AiplistActivity.class);
                intent.putExtra("intent_fund_product_info", mMyFundInfo);
                startActivity(intent);
                break;
        }
    }

    /**
     * 赎回
     */
    private void goRedemption() {
        // Redemption gets the whole position and the ismct flag; nextStep starts the flow.
        ProcessManager manager = new ProcessManager(ProcessManager.ProcessType.REDEEM, "赎回");
        manager.setMyFundInfo(mMyFundInfo);
        manager.setMct(mIsmct);
        manager.nextStep();
    }

    private void goBuy() {
        // isPf positions buy through the BUY_GC flow, the others through BUY; both need only the
        // fund id.
        if (mMyFundInfo.isPf()) {
            ProcessManager manager = new ProcessManager(ProcessManager.ProcessType.BUY_GC, "追加");
            manager.setFundId(mMyFundInfo.getFundId());
            manager.nextStep();
        } else {
            ProcessManager manager = new ProcessManager(ProcessManager.ProcessType.BUY, "追加");
            manager.setFundId(mMyFundInfo.getFundId());
            manager.nextStep();
        }
    }

    /**
     * 定投
     */
    private void tomip() {
        // Starts the investment plan flow for this fund.
        ProcessManager manager = new ProcessManager(ProcessManager.ProcessType.MIP, "定投");
        manager.setFundId(mMyFundInfo.getFundId());
        manager.nextStep();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the @OnClick handler to this activity after the base
        // class has run its onCreate.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_profit_title, R.id.tip_btn
            , R.id.tv_profit_rate_title,
            R.id.near_one_month, R.id.near_three_month, R.id.near_six_month, R.id.near_one_year, R.id.all_year, R.id.notify_layout, R.id.expand_btn})
    public void onViewClicked(View view) {
        // Handles chart tabs, period tabs, the tip dialog, the notice bar and the expand toggle.
        switch (view.getId()) {
            case R.id.tv_profit_title:
                // The mode flag is set first because changeShowView and requestChartData both read
                // it.
                resetFlag(true);
                changeColor(mTvPofitTitle, mViewLineLeft, mTvRateTitle, mViewLineRight);
                changeShowView();
                requestChartData();
                break;
            case R.id.tip_btn:
                // Shows the position tip text in a one-button dialog.
                new RemindDialog.Build(this).showOneBtn().setSubmitText(getString(R.string.sure))
                        .setMessage(getString(R.string.position_tip_detail)).create().show();
                break;
            case R.id.tv_profit_rate_title:
                resetFlag(false);
                changeColor(mTvRateTitle, mViewLineRight, mTvPofitTitle, mViewLineLeft);
                changeShowView();
                requestChartData();
                break;
            case R.id.near_one_month:
                // Each period tab sets the period code, resets all tabs to unselected, highlights
                // itself and reloads the chart.
                selectPeriod = "1M";
                resetMonthTab();
                oneMonth.setTextColor(getResources().getColor(R.color._333333));
                oneMonth.setBackgroundColor(getResources().getColor(R.color.white));
                requestChartData();
                break;
            case R.id.near_three_month:
                selectPeriod = "3M";
                resetMonthTab();
                threeMonth.setTextColor(getResources().getColor(R.color._333333));
                threeMonth.setBackgroundColor(getResources().getColor(R.color.white));
                requestChartData();
                break;
            case R.id.near_six_month:
                selectPeriod = "6M";
                resetMonthTab();
                sixMonth.setTextColor(getResources().getColor(R.color._333333));
                sixMonth.setBackgroundColor(getResources().getColor(R.color.white));
                requestChartData();
                break;
            case R.id.near_one_year:
                selectPeriod = "1Y";
                resetMonthTab();
                oneYear.setTextColor(getResources().getColor(R.color._333333));
                oneYear.setBackgroundColor(getResources().getColor(R.color.white));
                requestChartData();
                break;
            case R.id.all_year:
                // The "all" tab asks for the longest supported period, 3Y.
                selectPeriod = "3Y";
                resetMonthTab();
                allYear.setTextColor(getResources().getColor(R.color._333333));
                allYear.setBackgroundColor(getResources().getColor(R.color.white));
                requestChartData();
                break;
            case R.id.notify_layout:
                if (StringUtils.isNotBlank(todoTaskUrl)) {
                    CommonWebViewActivity.startCommonWebViewActivity(todoTaskUrl, this, "公告详情");
                }
                break;
            case R.id.expand_btn:
                // Flips the section open or closed and swaps the arrow image to match.
                isExpand = !isExpand;
                if (isExpand) {
                    expandBtn.setImageResource(R.mipmap.right_up_arrow);
                    expandContent.setVisibility(View.VISIBLE);
                } else {
                    expandBtn.setImageResource(R.mipmap.right_down_arrow);
                    expandContent.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void resetFlag(boolean isProfit) {
        showProfit = isProfit;
    }

    /**
     * 切换页面显示控件
     */
    private void changeShowView() {
        // Income mode hides the period selector and both dots; performance mode shows them and
        // names the benchmark.
        if (showProfit) {
            timeSelector.setVisibility(View.GONE);
            map_tip_bg.setVisibility(View.VISIBLE);
            redDot.setVisibility(View.GONE);
            blueDot.setVisibility(View.GONE);
            first_map_tip_title.setText("持仓收益：");
            second_map_tip_title.setText("日收益：");
            // Tip row visibility here uses the list from the last answer for this mode; the new
            // request then updates it.
            if (mProfitList != null && mProfitList.size() > 0) {
                mLMapTopTip.setVisibility(View.VISIBLE);
            } else {
                mLMapTopTip.setVisibility(View.GONE);
            }
        } else {
            timeSelector.setVisibility(View.VISIBLE);
            map_tip_bg.setVisibility(View.GONE);
            redDot.setVisibility(View.VISIBLE);
            blueDot.setVisibility(View.VISIBLE);
            first_map_tip_title.setText("本产品：");
            second_map_tip_title.setText("沪深300：");
            // Bond-type inner types NETBND, PFZG and PFGQ compare against 中证全债 instead of 沪深300.
            if (mMyFundInfo.getmFundInnerType().equalsIgnoreCase("NETBND") ||
                    mMyFundInfo.getmFundInnerType().equalsIgnoreCase("PFZG") || mMyFundInfo.getmFundInnerType().equalsIgnoreCase("PFGQ")) {
                second_map_tip_title.setText("中证全债：");
            }
            if (mPerformanceList != null && mPerformanceList.size() > 0) {
                mLMapTopTip.setVisibility(View.VISIBLE);
            } else {
                mLMapTopTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Highlights the first tab and its underline and dims the second; INVISIBLE keeps the dimmed
     * underline's space so the tabs do not shift.
     */
    private void changeColor(TextView displayText, View displayLine, TextView clickText, View clickLine) {
        displayText.setTextColor(getResources().getColor(R.color.increase_color));
        displayLine.setVisibility(View.VISIBLE);
        clickText.setTextColor(getResources().getColor(R.color._333333));
        clickLine.setVisibility(View.INVISIBLE);
    }

    /**
     * 重设下方图表的小值
     */
    private void resetMapTipValue() {
        // Puts the tip back to the first value of the current data, with the same sign and color
        // rule as the touch listener.
        if (showProfit) {
            String firstValue = StringUtils.remainTwo(mFirstProfit);
            if (firstValue.contains("-")) {
                first_map_tip_value.setTextColor(getResources().getColor(R.color.reduce_color));
            } else {
                firstValue = "+" + firstValue;
                first_map_tip_value.setTextColor(getResources().getColor(R.color.increase_color));
            }
            first_map_tip_value.setText(firstValue);
            redDot.setVisibility(View.VISIBLE);
            map_tip_bg.setVisibility(View.GONE);
            // Income mode shows a single value, so the second pair is hidden and only the red dot
            // is shown.
            second_map_layout.setVisibility(View.GONE);
        } else {
            //业绩
            String firstValue = StringUtils.remainTwo(mFirstPerformance * 100) + "%";
            if (firstValue.contains("-")) {
                first_map_tip_value.setTextColor(getResources().getColor(R.color.reduce_color));
            } else {
                firstValue = "+" + firstValue;
                first_map_tip_value.setTextColor(getResources().getColor(R.color.increase_color));
            }
            first_map_tip_value.setText(firstValue);
            String secondValue = StringUtils.remainTwo(mFirstStPerformance * 100) + "%";
            if (secondValue.contains("-")) {
                second_map_tip_value.setTextColor(getResources().getColor(R.color.reduce_color));
            } else {
                secondValue = "+" + secondValue;
                second_map_tip_value.setTextColor(getResources().getColor(R.color.increase_color));
            }

            second_map_tip_value.setText(secondValue);
            redDot.setVisibility(View.VISIBLE);
            blueDot.setVisibility(View.VISIBLE);
            second_map_layout.setVisibility(View.VISIBLE);
            map_tip_bg.setVisibility(View.GONE);
        }
    }


    /**
     * 重置 没有数据状态
     *
     * @param isShow 是否显示无数据视图
     */
    private void resetNoDataView(boolean isShow) {
        // The first VISIBLE call inflates the stub's layout; later calls are passed by ViewStub to
        // the inflated view.
        if (mFirstMapNoData == null) {
            return;
        }
        if (isShow) {
            mFirstMapNoData.setVisibility(View.VISIBLE);
        } else {
            mFirstMapNoData.setVisibility(View.GONE);
        }
    }

    private void resetMonthTab() {
        // Sets all five period tabs to the unselected look; the caller then highlights the chosen
        // one.
        oneMonth.setBackgroundColor(getResources().getColor(R.color._fbfbfc));
        threeMonth.setBackgroundColor(getResources().getColor(R.color._fbfbfc));
        sixMonth.setBackgroundColor(getResources().getColor(R.color._fbfbfc));
        oneYear.setBackgroundColor(getResources().getColor(R.color._fbfbfc));
        allYear.setBackgroundColor(getResources().getColor(R.color._fbfbfc));

        oneMonth.setTextColor(getResources().getColor(R.color._999999));
        threeMonth.setTextColor(getResources().getColor(R.color._999999));
        sixMonth.setTextColor(getResources().getColor(R.color._999999));
        oneYear.setTextColor(getResources().getColor(R.color._999999));
        allYear.setTextColor(getResources().getColor(R.color._999999));
    }

    @Override
    public void aipDetailDataSuccess(ArrayList<MipInfo> mipDetailList) {
        // Shows the plan row when plans exist and hides it otherwise.
        if (mipDetailList != null && mipDetailList.size() > 0) {
            mItemMipPlan.setVisibility(View.VISIBLE);
            mMipDivider.setVisibility(View.VISIBLE);
        } else {
            mItemMipPlan.setVisibility(View.GONE);
            mMipDivider.setVisibility(View.GONE);
        }
    }

    /**
     * A failed plan query changes nothing, so the plan row keeps its previous visibility.
     */
    @Override
    public void getAipFail(Exception exception) {

    }

    @Override
    protected void onResume() {
        // Runs each time the page comes back, so the transaction count and plans reflect flows
        // finished on other pages.
        super.onResume();
        requestProcessCount();
        if (showMipBtn) {
            requsetMipList();
        }
    }

    /**
     * 分红方式处理
     */
    private void requestDividend() {
        // Asks whether a dividend change is already pending for this fund and account; a pending
        // change gives a toast, otherwise the dividend method page opens, and a failed answer does
        // nothing beyond the base callback.
        new AccountModel().querySingleFundDividend(mMyFundInfo.getFundId(), mMyFundInfo.getTradeAcco(),
                new CommonBodyParserCallBack<DividendQueryBean>() {
                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                    }

                    @Override
                    public void onResponse(DividendQueryBean response) {
                        super.onResponse(response);
                        if (isSuccessful() && response != null) {
                            if (response.isIsexist()) {
                                ToastUtil.showShort("分红方式修改中，请耐心等待");
                            } else {
                                Intent intent = new Intent(CommonPositionDetailActivity.this, DividendMethodActivity.class);
                                intent.putExtra("intent_fund_product_info", mMyFundInfo);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }
}
