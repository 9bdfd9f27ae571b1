/*
 * Serves two pages with one class. Whichever constructor ran sets the only non-null activity
 * field, and onClick branches on that field.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.view.View;

/**
 * 注册：登录页转到手机号注册（结果 1 时登录页一并关闭）；注册页提交注册
 */
class RegisterClickListener implements View.OnClickListener {
    private LoginActivity loginActivity;
    private RegisterActivity registerActivity;

    RegisterClickListener(LoginActivity activity) {
        this.loginActivity = activity;
    }

    RegisterClickListener(RegisterActivity activity) {
        this.registerActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (registerActivity != null) {
            registerActivity.attemptRegister();
        } else {
            // The login page's resultIntent is passed on under "intent", and request code 1 lets
            // the login page react when the registration page returns.
            Intent intent = new Intent(loginActivity, RegisterMobileActivity.class);
            intent.putExtra("intent", loginActivity.resultIntent);
            loginActivity.startActivityForResult(intent, 1);
        }
    }
}
