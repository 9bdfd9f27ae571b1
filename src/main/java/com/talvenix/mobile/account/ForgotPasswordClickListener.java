/*
 * Opens the first step of login password recovery. The login screen is not finished here, so it
 * stays open underneath.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.view.View;
import com.talvenix.mobile.ui.account.ForgetLoginPwdSetupOneActivity;

/**
 * 忘记密码：找回登录密码页
 */
class ForgotPasswordClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    ForgotPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ForgetLoginPwdSetupOneActivity.class));
    }
}
