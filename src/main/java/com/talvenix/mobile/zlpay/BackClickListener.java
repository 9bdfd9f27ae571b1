/*
 * Click handler that only forwards every click to the owning DepositResultActivity's goBack
 * method.
 */
package com.talvenix.mobile.zlpay;

import android.view.View;

/**
 * 充值结果页的“返回”
 */
class BackClickListener implements View.OnClickListener {
    private final DepositResultActivity activity;

    BackClickListener(DepositResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
