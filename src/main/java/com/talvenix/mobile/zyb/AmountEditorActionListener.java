/*
 * Treats the keyboard Done action on the plan amount field like the reserve button: it calls
 * PlanActivity.goToConfirm and consumes the event. Other actions return false, so default handling
 * continues.
 */
package com.talvenix.mobile.zyb;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 金额输入完成（键盘“完成”）时转到确认页
 */
class AmountEditorActionListener implements TextView.OnEditorActionListener {
    private final PlanActivity activity;

    AmountEditorActionListener(PlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.goToConfirm();
            return true;
        }
        return false;
    }
}
