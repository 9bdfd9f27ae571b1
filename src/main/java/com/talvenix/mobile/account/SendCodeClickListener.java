/*
 * Sends a verification code from either of two pages. Whichever constructor ran sets the only
 * non-null field, and onClick calls that page's send method.
 */
package com.talvenix.mobile.account;

import android.view.View;

/**
 * 获取验证码（更换手机号页、短信绑卡页）
 */
class SendCodeClickListener implements View.OnClickListener {
    private VerifyMobileActivity verifyActivity;
    private AddBank2Activity addBankActivity;

    SendCodeClickListener(VerifyMobileActivity activity) {
        this.verifyActivity = activity;
    }

    SendCodeClickListener(AddBank2Activity activity) {
        this.addBankActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (verifyActivity != null) {
            verifyActivity.sendVerifyCode();
        } else {
            // Reached only when the listener was built for AddBank2Activity, because
            // verifyActivity stays null in that case.
            addBankActivity.sendSmsCode();
        }
    }
}
