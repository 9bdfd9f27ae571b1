/*
 * Binds the reservation activity's view fields by id. The one-argument constructor uses the
 * window's decor view as the root. The two-argument constructor looks up each id and casts the
 * view to the field's type, naming the field in the error raised when a required view is missing
 * or has the wrong type. unbind clears every field and the stored target, and it may run only
 * once.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class DirectedReservationActivity_ViewBinding implements Unbinder {
    private DirectedReservationActivity target;

    @UiThread
    public DirectedReservationActivity_ViewBinding(DirectedReservationActivity target) {
        // The decor view is the window's top-level view, so every id in the content layout can be
        // found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DirectedReservationActivity_ViewBinding(DirectedReservationActivity target, View source) {
        this.target = target;

        target.mTvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'mTvBackName'", TextView.class);
        target.mLlPaywayTitle = Utils.findRequiredViewAsType(source, R.id.ll_payway_title, "field 'mLlPaywayTitle'", LinearLayout.class);
        target.mTvBalanceLabel = Utils.findRequiredViewAsType(source, R.id.tv_balance_label, "field 'mTvBalanceLabel'", TextView.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        target.mLlPaywayBalance = Utils.findRequiredViewAsType(source, R.id.ll_payway_balance, "field 'mLlPaywayBalance'", LinearLayout.class);
        target.mIvArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'mIvArrowRight'", ImageView.class);
        target.mBtnAipConfirmSubmit = Utils.findRequiredViewAsType(source, R.id.btn_aip_confirm_submit, "field 'mBtnAipConfirmSubmit'", Button.class);
        target.mVpRevZyb = Utils.findRequiredViewAsType(source, R.id.inclue_rev_zyb, "field 'mVpRevZyb'", ViewGroup.class);
        target.mVpPayway = Utils.findRequiredViewAsType(source, R.id.include_layout_payway, "field 'mVpPayway'", ViewGroup.class);
        target.mVpAmount = Utils.findRequiredViewAsType(source, R.id.vp_buyinfo_amount, "field 'mVpAmount'", ViewGroup.class);
        target.mVpFees = Utils.findRequiredViewAsType(source, R.id.vp_buyinfo_fees, "field 'mVpFees'", ViewGroup.class);
        target.mCheckBoxGroup = Utils.findRequiredViewAsType(source, R.id.aip_checkbox_textview, "field 'mCheckBoxGroup'", ViewGroup.class);
        target.mCheckBoxTips = Utils.findRequiredViewAsType(source, R.id.checkbox_tips, "field 'mCheckBoxTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DirectedReservationActivity target = this.target;
        // A second call throws, because the first call already set the stored target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the binding drops its reference to the activity even
        // though the fields are reset afterwards through the local copy.
        this.target = null;

        target.mTvBackName = null;
        target.mLlPaywayTitle = null;
        target.mTvBalanceLabel = null;
        target.mTvBalance = null;
        target.mLlPaywayBalance = null;
        target.mIvArrowRight = null;
        target.mBtnAipConfirmSubmit = null;
        target.mVpRevZyb = null;
        target.mVpPayway = null;
        target.mVpAmount = null;
        target.mVpFees = null;
        target.mCheckBoxGroup = null;
        target.mCheckBoxTips = null;
    }
}
