/*
 * Click handler for the withdraw page's button; each click hands control to
 * WithdrawActivity.goToConfirm.
 */
package com.talvenix.mobile.zlpay;

import android.view.View;

/**
 * 取现页的“取现”：检查后进入确认页
 */
class RedeemClickListener implements View.OnClickListener {
    private final WithdrawActivity activity;

    RedeemClickListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToConfirm();
    }
}
