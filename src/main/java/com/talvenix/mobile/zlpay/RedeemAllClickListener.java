/*
 * Writes the activity's availableAmount, formatted by MoneyFormat.format, into the amount input.
 * That text change also runs any TextWatcher attached to the input.
 */
package com.talvenix.mobile.zlpay;

import android.view.View;

import com.talvenix.mobile.util.MoneyFormat;

/**
 * 取现页的“全部”：填入可用金额
 */
class RedeemAllClickListener implements View.OnClickListener {
    private final WithdrawActivity activity;

    RedeemAllClickListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.amountInput.setText(MoneyFormat.format(activity.availableAmount));
    }
}
