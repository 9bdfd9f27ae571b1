/*
 * Lets the keyboard's go or done key on the password field start the same login that the button
 * does.
 */
package com.talvenix.mobile.account;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 键盘的“登录”即登录
 */
class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    private final LoginActivity activity;

    PasswordEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks the action as handled; other action ids return false so the
        // keyboard keeps its default behaviour for them.
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
            activity.login();
            return true;
        }
        return false;
    }
}
