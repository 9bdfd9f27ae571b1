/*
 * Connects nineteen fields of BuyGCInfoActivity to views in its layout: fund name, confirm button,
 * the pay-way, amount, rate and date containers, the warning and fee tip widgets, and the balance
 * and scroll views. Each lookup names the field in its description, so a missing view can be
 * traced to the field it was meant for. The one-argument constructor searches the activity
 * window's decor view, so the content view must be set first. unbind releases all nineteen
 * references and can run only once.
 */
package com.talvenix.mobile.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.FeeTipsTextView;
import com.talvenix.mobile.widget.WarnTipsTextView;

public class BuyGCInfoActivity_ViewBinding implements Unbinder {
    private BuyGCInfoActivity target;

    @UiThread
    public BuyGCInfoActivity_ViewBinding(BuyGCInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyGCInfoActivity_ViewBinding(BuyGCInfoActivity target, View source) {
        this.target = target;

        target.mTvAipTopname = Utils.findRequiredViewAsType(source, R.id.gc_fund_info_name, "field 'mTvAipTopname'", TextView.class);
        target.mBtnAipConfirmSubmit = Utils.findRequiredViewAsType(source, R.id.btn_aip_confirm_submit, "field 'mBtnAipConfirmSubmit'", Button.class);
        // These six containers are typed only as ViewGroup, so the activity can fill or hide them
        // without depending on each included layout's root class.
        target.mVpPayWay = Utils.findRequiredViewAsType(source, R.id.include_layout_payway, "field 'mVpPayWay'", ViewGroup.class);
        target.mCheckBoxGroup1 = Utils.findRequiredViewAsType(source, R.id.aip_checkbox_textview, "field 'mCheckBoxGroup1'", ViewGroup.class);
        target.nVpAmount = Utils.findRequiredViewAsType(source, R.id.vp_buyinfo_amount, "field 'nVpAmount'", ViewGroup.class);
        target.mVpRate = Utils.findRequiredViewAsType(source, R.id.vp_buyinfo_rate, "field 'mVpRate'", ViewGroup.class);
        target.mVpSubDate = Utils.findRequiredViewAsType(source, R.id.sub_date_view, "field 'mVpSubDate'", ViewGroup.class);
        target.mVpOpenDate = Utils.findRequiredViewAsType(source, R.id.open_date_view, "field 'mVpOpenDate'", ViewGroup.class);
        // dividerView is a plain View with no type cast, since only visibility or layout is
        // reachable through that type.
        target.dividerView = Utils.findRequiredView(source, R.id.view_divider, "field 'dividerView'");
        // The two tip fields use the app's own WarnTipsTextView and FeeTipsTextView classes. A
        // view of another class under these ids fails the type check.
        target.warnTips = Utils.findRequiredViewAsType(source, R.id.tv_warn_tips, "field 'warnTips'", WarnTipsTextView.class);
        target.mTvCapital = Utils.findRequiredViewAsType(source, R.id.tv_capital, "field 'mTvCapital'", FeeTipsTextView.class);
        target.payTypeView = Utils.findRequiredViewAsType(source, R.id.pay_type_view, "field 'payTypeView'", RelativeLayout.class);
        target.mLlPaywayBalance = Utils.findRequiredViewAsType(source, R.id.ll_payway_balance, "field 'mLlPaywayBalance'", LinearLayout.class);
        target.tvShowLabel = Utils.findRequiredViewAsType(source, R.id.tv_show_label, "field 'tvShowLabel'", TextView.class);
        target.ivPayway = Utils.findRequiredViewAsType(source, R.id.iv_payway, "field 'ivPayway'", ImageView.class);
        target.mTvPayway = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'mTvPayway'", TextView.class);
        target.tvBalanceLabel = Utils.findRequiredViewAsType(source, R.id.tv_balance_label, "field 'tvBalanceLabel'", TextView.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyGCInfoActivity target = this.target;
        // A second call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAipTopname = null;
        target.mBtnAipConfirmSubmit = null;
        target.mVpPayWay = null;
        target.mCheckBoxGroup1 = null;
        target.nVpAmount = null;
        target.mVpRate = null;
        target.mVpSubDate = null;
        target.mVpOpenDate = null;
        target.dividerView = null;
        target.warnTips = null;
        target.mTvCapital = null;
        target.payTypeView = null;
        target.mLlPaywayBalance = null;
        target.tvShowLabel = null;
        target.ivPayway = null;
        target.mTvPayway = null;
        target.tvBalanceLabel = null;
        target.mTvBalance = null;
        target.mScrollView = null;
    }
}
