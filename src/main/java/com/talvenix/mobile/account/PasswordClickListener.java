/*
 * Opens the change-password page from settings with a plain start, so settings is not told whether
 * the password changed.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.view.View;

/**
 * 修改登录密码
 */
class PasswordClickListener implements View.OnClickListener {
    private final MySettingsActivity activity;

    PasswordClickListener(MySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
    }
}
