/*
 * Checking auto-login also checks remember-account. Unchecking it leaves remember-account as it
 * is.
 */
package com.talvenix.mobile.account;

import android.widget.CompoundButton;

/**
 * 自动登录需记住账号：勾选时一并勾选“记住账号”
 */
class AutoLoginCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final LoginActivity activity;

    AutoLoginCheckedListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.rememberCheck.setChecked(true);
        }
    }
}
