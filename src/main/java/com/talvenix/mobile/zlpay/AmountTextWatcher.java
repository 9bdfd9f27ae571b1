/*
 * Keeps the activity's uppercase-amount label in step with the amount input, rewriting it through
 * MoneyFormat.toChineseUppercase on every text change.
 */
package com.talvenix.mobile.zlpay;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvenix.mobile.util.MoneyFormat;

/**
 * 取现金额的中文大写
 */
class AmountTextWatcher implements TextWatcher {
    private final WithdrawActivity activity;

    AmountTextWatcher(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        double value;
        try {
            // Empty, partial such as "." or "-", or otherwise unparsable text counts as 0. Zero
            // and negative values clear the label instead of spelling out an amount.
            value = Double.parseDouble(s.toString());
        } catch (NumberFormatException e) {
            value = 0;
        }
        activity.amountUppercaseView.setText(value > 0 ? MoneyFormat.toChineseUppercase(value) : "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
