/*
 * Updates the activity's amountUppercase label from the amount field as the text changes, using
 * MoneyFormat.toUppercase.
 */
package com.talvenix.mobile.trans;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvenix.mobile.util.MoneyFormat;

/**
 * 购买金额的中文大写
 */
class AmountTextWatcher implements TextWatcher {
    private final SubActivity activity;

    AmountTextWatcher(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        double value;
        try {
            // Empty or non-numeric text parses to 0. Values below 1 clear the label: "0.5" gives
            // "", while "12" is shown in uppercase form.
            value = Double.parseDouble(s.toString());
        } catch (NumberFormatException e) {
            value = 0;
        }
        activity.amountUppercase.setText(value >= 1 ? MoneyFormat.toUppercase(value) : "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
