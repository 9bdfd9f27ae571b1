/*
 * Back button handler on the withdraw result page; a click only calls
 * WithdrawResultActivity.finishResult, which holds the closing logic.
 */
package com.talvenix.mobile.zlpay;

import android.view.View;

/**
 * 取现结果页的“返回”
 */
class ResultBackClickListener implements View.OnClickListener {
    private final WithdrawResultActivity activity;

    ResultBackClickListener(WithdrawResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishResult();
    }
}
