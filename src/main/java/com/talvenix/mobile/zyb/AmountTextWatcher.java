/*
 * Mirrors the plan amount field as uppercase text through MoneyFormat.toUppercase on every change.
 */
package com.talvenix.mobile.zyb;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvenix.mobile.util.MoneyFormat;

/**
 * 输入金额时显示其中文大写
 */
class AmountTextWatcher implements TextWatcher {
    private final PlanActivity activity;

    AmountTextWatcher(PlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString().trim();
        // Only plain non-negative decimals pass, such as "100", "12.5" or "3.", while "", "-1",
        // ".5" and "1e3" clear the label; the check also keeps parseDouble from throwing.
        activity.amountUppercaseView.setText(text.matches("\\d+(\\.\\d*)?")
                ? MoneyFormat.toUppercase(Double.parseDouble(text)) : "");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
