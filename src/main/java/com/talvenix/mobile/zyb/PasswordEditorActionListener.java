/*
 * Treats the keyboard Done action on the password field like the confirm button: it calls
 * PlanConfActivity.startSubmit and consumes the event. Other actions return false.
 */
package com.talvenix.mobile.zyb;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 交易密码输入完成（键盘“完成”）时提交
 */
class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    private final PlanConfActivity activity;

    PasswordEditorActionListener(PlanConfActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.startSubmit();
            return true;
        }
        return false;
    }
}
