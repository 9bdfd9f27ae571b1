/*
 * Login button handler; all the work happens in LoginActivity.login.
 */
package com.talvenix.mobile.account;

import android.view.View;

/**
 * 登录
 */
class LoginClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.login();
    }
}
