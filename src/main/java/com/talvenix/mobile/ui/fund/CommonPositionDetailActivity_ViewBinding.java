/*
 * Connects the fields of CommonPositionDetailActivity to views in an inflated layout and sends
 * taps on ten of those views to the activity's single onViewClicked handler, using Butter Knife's
 * runtime helpers. The constructor does all the work in one pass: it looks up each view by
 * resource id, checks it against the field's type and writes it into the activity. The ten
 * clickable views are also kept in this object. That lets unbind, which may run only once, clear
 * the activity's fields and then detach exactly those listeners.
 */
package com.talvenix.mobile.ui.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.CstView;
import com.talvenix.mobile.widget.FundLineScrollView;

/**
 * Holds the bound activity plus one reference for each view that got a click listener; target also
 * serves as the bound/unbound flag that unbind checks.
 */
public class CommonPositionDetailActivity_ViewBinding implements Unbinder {
    private CommonPositionDetailActivity target;

    /**
     * These ten fields mirror the views given listeners in the constructor and are read only by
     * unbind, which calls setOnClickListener(null) on exactly these views.
     */
    private View tipBtnView;
    private View expandBtnView;
    private View notifyLayoutView;
    private View profitTitleView;
    private View profitRateTitleView;
    private View oneMonthView;
    private View threeMonthView;
    private View sixMonthView;
    private View oneYearView;
    private View allYearView;

    @UiThread
    public CommonPositionDetailActivity_ViewBinding(CommonPositionDetailActivity target) {
        // Binds against the window's decor view, so ids are searched across the whole activity
        // window; the content view must already be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonPositionDetailActivity_ViewBinding(final CommonPositionDetailActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click handler, so the one View
        // instance is cast into the field, remembered in a listener field and given a listener.
        View view;
        target.mTvTopItem = Utils.findRequiredViewAsType(source, R.id.tv_top_item, "field 'mTvTopItem'", TextView.class);
        // Lookup and cast are split here, unlike the plain fields, because the untyped view is
        // also needed for the listener and the unbind bookkeeping; castView throws if the view is
        // not an ImageButton.
        view = Utils.findRequiredView(source, R.id.tip_btn, "field 'mTtipBtn' and method 'onViewClicked'");
        target.mTtipBtn = Utils.castView(view, R.id.tip_btn, "field 'mTtipBtn'", ImageButton.class);
        tipBtnView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still waiting to be re-enabled on the main thread. That state is shared by all such
        // listeners, so a quick tap on tip_btn followed by one on expand_btn can lose the second.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the tapped view itself, so onViewClicked must tell the ten sources apart
                // by the view it receives.
                target.onViewClicked(clickedView);
            }
        });
        target.mTvMiddleItem = Utils.findRequiredViewAsType(source, R.id.tv_middle_item, "field 'mTvMiddleItem'", TextView.class);
        target.mTvLeftItemName = Utils.findRequiredViewAsType(source, R.id.tv_left_item_name, "field 'mTvLeftItemName'", TextView.class);
        target.mTvLeftItemValue = Utils.findRequiredViewAsType(source, R.id.tv_left_item_value, "field 'mTvLeftItemValue'", TextView.class);
        target.mLlLeftItem = Utils.findRequiredViewAsType(source, R.id.ll_left_item, "field 'mLlLeftItem'", LinearLayout.class);
        target.mTvMiddleItemName = Utils.findRequiredViewAsType(source, R.id.tv_middle_item_name, "field 'mTvMiddleItemName'", TextView.class);
        target.mTvMiddleItemValue = Utils.findRequiredViewAsType(source, R.id.tv_middle_item_value, "field 'mTvMiddleItemValue'", TextView.class);
        // The layout's right-item name and value views are stored in the profit-rate fields, so
        // activity code that writes mTvProfitRate updates tv_right_item_value.
        target.mTvProfitRateName = Utils.findRequiredViewAsType(source, R.id.tv_right_item_name, "field 'mTvProfitRateName'", TextView.class);
        target.mTvProfitRate = Utils.findRequiredViewAsType(source, R.id.tv_right_item_value, "field 'mTvProfitRate'", TextView.class);
        target.mItemTradeRecord = Utils.findRequiredViewAsType(source, R.id.item_trade_record, "field 'mItemTradeRecord'", ViewGroup.class);
        // Bound as a plain View with no cast, so these dividers can be any view type in the
        // layout.
        target.mRecordDivider = Utils.findRequiredView(source, R.id.record_divider, "field 'mRecordDivider'");
        target.mItemProfitDetail = Utils.findRequiredViewAsType(source, R.id.item_profit, "field 'mItemProfitDetail'", ViewGroup.class);
        target.mProfitDivider = Utils.findRequiredView(source, R.id.profit_divider, "field 'mProfitDivider'");
        target.mItemSignedContract = Utils.findRequiredViewAsType(source, R.id.item_signed_contract, "field 'mItemSignedContract'", ViewGroup.class);
        target.mItemMipPlan = Utils.findRequiredViewAsType(source, R.id.item_mip_plan, "field 'mItemMipPlan'", ViewGroup.class);
        target.mMipDivider = Utils.findRequiredView(source, R.id.mip_divider, "field 'mMipDivider'");
        target.mItemUnprofit = Utils.findRequiredViewAsType(source, R.id.item_unprofit, "field 'mItemUnprofit'", ViewGroup.class);
        target.mUnprofitDivider = Utils.findRequiredView(source, R.id.unprofit_divider, "field 'mUnprofitDivider'");
        target.mTvLeftLabel = Utils.findRequiredViewAsType(source, R.id.tv_left_label, "field 'mTvLeftLabel'", TextView.class);
        target.mTvMiddleLabel = Utils.findRequiredViewAsType(source, R.id.tv_middle_label, "field 'mTvMiddleLabel'", TextView.class);
        target.mTvRightLabel = Utils.findRequiredViewAsType(source, R.id.tv_right_label, "field 'mTvRightLabel'", TextView.class);
        target.expandContent = Utils.findRequiredViewAsType(source, R.id.expand_content, "field 'expandContent'", RelativeLayout.class);
        target.netValue = Utils.findRequiredViewAsType(source, R.id.net_value, "field 'netValue'", TextView.class);
        target.increaseValue = Utils.findRequiredViewAsType(source, R.id.increase_value, "field 'increaseValue'", TextView.class);
        target.heldPosition = Utils.findRequiredViewAsType(source, R.id.held_position, "field 'heldPosition'", TextView.class);
        target.availablePosition = Utils.findRequiredViewAsType(source, R.id.available_position, "field 'availablePosition'", TextView.class);
        // expand_btn follows the tip_btn pattern: the field, the kept reference and the listener
        // all come from one lookup.
        view = Utils.findRequiredView(source, R.id.expand_btn, "field 'expandBtn' and method 'onViewClicked'");
        target.expandBtn = Utils.castView(view, R.id.expand_btn, "field 'expandBtn'", ImageButton.class);
        expandBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTopNfTitle = Utils.findRequiredViewAsType(source, R.id.top_notice_tv, "field 'mTopNfTitle'", TextView.class);
        target.mTopNflayout = Utils.findRequiredViewAsType(source, R.id.top_notice_layout, "field 'mTopNflayout'", FrameLayout.class);
        target.mNfTitle = Utils.findRequiredViewAsType(source, R.id.notify_title, "field 'mNfTitle'", TextView.class);
        target.mNfDate = Utils.findRequiredViewAsType(source, R.id.notice_date, "field 'mNfDate'", TextView.class);
        // notify_layout is a LinearLayout but gets a click listener, so the whole notice row acts
        // as one tap target.
        view = Utils.findRequiredView(source, R.id.notify_layout, "field 'mNflayout' and method 'onViewClicked'");
        target.mNflayout = Utils.castView(view, R.id.notify_layout, "field 'mNflayout'", LinearLayout.class);
        notifyLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.cstMapLayout = Utils.findRequiredViewAsType(source, R.id.cst_map_layout, "field 'cstMapLayout'", LinearLayout.class);
        // The custom scroll view and chart view are only type-checked against FundLineScrollView
        // and CstView here; no listener or setup is applied to them.
        target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", FundLineScrollView.class);
        target.trendCv = Utils.findRequiredViewAsType(source, R.id.trend_cv, "field 'trendCv'", CstView.class);
        // The field receives the ViewStub itself. Once the stub is inflated, the platform replaces
        // it in the hierarchy, so this reference no longer points at a displayed view.
        target.mFirstMapNoData = Utils.findRequiredViewAsType(source, R.id.vs_no_data1, "field 'mFirstMapNoData'", ViewStub.class);
        target.mViewLineLeft = Utils.findRequiredView(source, R.id.view_line_left, "field 'mViewLineLeft'");
        target.mViewLineRight = Utils.findRequiredView(source, R.id.view_line_right, "field 'mViewLineRight'");
        target.mLMapTopTip = Utils.findRequiredViewAsType(source, R.id.map_top_tip, "field 'mLMapTopTip'", FrameLayout.class);
        // Both chart title TextViews are made clickable and report to the same onViewClicked as
        // the buttons.
        view = Utils.findRequiredView(source, R.id.tv_profit_title, "field 'mTvPofitTitle' and method 'onViewClicked'");
        target.mTvPofitTitle = Utils.castView(view, R.id.tv_profit_title, "field 'mTvPofitTitle'", TextView.class);
        profitTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_profit_rate_title, "field 'mTvRateTitle' and method 'onViewClicked'");
        target.mTvRateTitle = Utils.castView(view, R.id.tv_profit_rate_title, "field 'mTvRateTitle'", TextView.class);
        profitRateTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The dots and map_tip_bg are bound as untyped views, so only View methods can be called
        // on them without a cast.
        target.redDot = Utils.findRequiredView(source, R.id.red_dot, "field 'redDot'");
        target.blueDot = Utils.findRequiredView(source, R.id.blue_dot, "field 'blueDot'");
        target.first_map_tip_value = Utils.findRequiredViewAsType(source, R.id.first_map_tip_value, "field 'first_map_tip_value'", TextView.class);
        target.first_map_tip_title = Utils.findRequiredViewAsType(source, R.id.first_map_tip_title, "field 'first_map_tip_title'", TextView.class);
        target.second_map_tip_title = Utils.findRequiredViewAsType(source, R.id.second_map_tip_title, "field 'second_map_tip_title'", TextView.class);
        target.second_map_tip_value = Utils.findRequiredViewAsType(source, R.id.second_map_tip_value, "field 'second_map_tip_value'", TextView.class);
        target.map_tip_bg = Utils.findRequiredView(source, R.id.map_tip_bg, "field 'map_tip_bg'");
        target.first_map_layout = Utils.findRequiredViewAsType(source, R.id.first_map_layout, "field 'first_map_layout'", LinearLayout.class);
        target.second_map_layout = Utils.findRequiredViewAsType(source, R.id.second_map_layout, "field 'second_map_layout'", LinearLayout.class);
        target.timeSelector = Utils.findRequiredViewAsType(source, R.id.time_selector, "field 'timeSelector'", LinearLayout.class);
        // Each of the five range buttons gets its own listener instance, but all of them call the
        // same target method as the other clickable views.
        view = Utils.findRequiredView(source, R.id.near_one_month, "field 'oneMonth' and method 'onViewClicked'");
        target.oneMonth = Utils.castView(view, R.id.near_one_month, "field 'oneMonth'", Button.class);
        oneMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.near_three_month, "field 'threeMonth' and method 'onViewClicked'");
        target.threeMonth = Utils.castView(view, R.id.near_three_month, "field 'threeMonth'", Button.class);
        threeMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.near_six_month, "field 'sixMonth' and method 'onViewClicked'");
        target.sixMonth = Utils.castView(view, R.id.near_six_month, "field 'sixMonth'", Button.class);
        sixMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.near_one_year, "field 'oneYear' and method 'onViewClicked'");
        target.oneYear = Utils.castView(view, R.id.near_one_year, "field 'oneYear'", Button.class);
        oneYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_year, "field 'allYear' and method 'onViewClicked'");
        target.allYear = Utils.castView(view, R.id.all_year, "field 'allYear'", Button.class);
        allYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local before clearing the field, so a second unbind call finds null
        // and throws instead of running again.
        CommonPositionDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set on the activity, releasing its view references;
        // this list has to match the constructor's assignments one for one.
        target.mTvTopItem = null;
        target.mTtipBtn = null;
        target.mTvMiddleItem = null;
        target.mTvLeftItemName = null;
        target.mTvLeftItemValue = null;
        target.mLlLeftItem = null;
        target.mTvMiddleItemName = null;
        target.mTvMiddleItemValue = null;
        target.mTvProfitRateName = null;
        target.mTvProfitRate = null;
        target.mItemTradeRecord = null;
        target.mRecordDivider = null;
        target.mItemProfitDetail = null;
        target.mProfitDivider = null;
        target.mItemSignedContract = null;
        target.mItemMipPlan = null;
        target.mMipDivider = null;
        target.mItemUnprofit = null;
        target.mUnprofitDivider = null;
        target.mTvLeftLabel = null;
        target.mTvMiddleLabel = null;
        target.mTvRightLabel = null;
        target.expandContent = null;
        target.netValue = null;
        target.increaseValue = null;
        target.heldPosition = null;
        target.availablePosition = null;
        target.expandBtn = null;
        target.mTopNfTitle = null;
        target.mTopNflayout = null;
        target.mNfTitle = null;
        target.mNfDate = null;
        target.mNflayout = null;
        target.cstMapLayout = null;
        target.mSv = null;
        target.trendCv = null;
        target.mFirstMapNoData = null;
        target.mViewLineLeft = null;
        target.mViewLineRight = null;
        target.mLMapTopTip = null;
        target.mTvPofitTitle = null;
        target.mTvRateTitle = null;
        target.redDot = null;
        target.blueDot = null;
        target.first_map_tip_value = null;
        target.first_map_tip_title = null;
        target.second_map_tip_title = null;
        target.second_map_tip_value = null;
        target.map_tip_bg = null;
        target.first_map_layout = null;
        target.second_map_layout = null;
        target.timeSelector = null;
        target.oneMonth = null;
        target.threeMonth = null;
        target.sixMonth = null;
        target.oneYear = null;
        target.allYear = null;

        // Detaches each listener stored at bind time. The listeners capture target, so leaving
        // them attached would keep the activity reachable from its views.
        tipBtnView.setOnClickListener(null);
        tipBtnView = null;
        expandBtnView.setOnClickListener(null);
        expandBtnView = null;
        notifyLayoutView.setOnClickListener(null);
        notifyLayoutView = null;
        profitTitleView.setOnClickListener(null);
        profitTitleView = null;
        profitRateTitleView.setOnClickListener(null);
        profitRateTitleView = null;
        oneMonthView.setOnClickListener(null);
        oneMonthView = null;
        threeMonthView.setOnClickListener(null);
        threeMonthView = null;
        sixMonthView.setOnClickListener(null);
        sixMonthView = null;
        oneYearView.setOnClickListener(null);
        oneYearView = null;
        allYearView.setOnClickListener(null);
        allYearView = null;
    }
}
