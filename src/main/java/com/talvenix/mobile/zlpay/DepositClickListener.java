/*
 * Click handler that passes every click on to DepositActivity.startDeposit and does nothing else
 * itself.
 */
package com.talvenix.mobile.zlpay;

import android.view.View;

/**
 * 充值页的“充值”：检查后进入确认页
 */
class DepositClickListener implements View.OnClickListener {
    private final DepositActivity activity;

    DepositClickListener(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startDeposit();
    }
}
