package com.talvenix.mobile.account;

import android.view.View;

/**
 * 获取验证码
 */
class SendCodeClickListener implements View.OnClickListener {
    private final VerifyMobileActivity activity;

    SendCodeClickListener(VerifyMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendVerifyCode();
    }
}
