/*
 * Copies the field's full text into the login activity's username after every edit, empty text
 * included. The two earlier callbacks do nothing.
 */
package com.talvenix.mobile.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 登录名随输入更新
 */
class AccountTextWatcher implements TextWatcher {
    private final LoginActivity activity;

    AccountTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.username = s.toString();
    }
}
