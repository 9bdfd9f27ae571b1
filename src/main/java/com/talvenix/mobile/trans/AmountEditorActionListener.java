/*
 * Hides the soft keyboard for the activity's amountInput when the IME reports the Done action.
 */
package com.talvenix.mobile.trans;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talvenix.mobile.util.DigitUtil;

/**
 * 购买金额输入完成时收起键盘
 */
class AmountEditorActionListener implements TextView.OnEditorActionListener {
    private final SubActivity activity;

    AmountEditorActionListener(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done is consumed. Other actions return false, so the default editor handling still
        // runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            DigitUtil.hideKeyboard(activity, activity.amountInput);
            return true;
        }
        return false;
    }
}
