/*
 * Calls submit() on the redemption confirmation activity when the password field reports Done. Any
 * other action returns false, leaving default handling in place.
 */
package com.talvenix.mobile.trans;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 赎回确认页的密码输入完成即提交
 */
class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    private final RedConfActivity activity;

    PasswordEditorActionListener(RedConfActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submit();
            return true;
        }
        return false;
    }
}
