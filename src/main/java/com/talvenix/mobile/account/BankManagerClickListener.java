/*
 * A click handler that opens BankManagerActivity from the settings page it holds.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.view.View;

/**
 * 银行卡管理
 */
class BankManagerClickListener implements View.OnClickListener {
    private final MySettingsActivity activity;

    BankManagerClickListener(MySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, BankManagerActivity.class));
    }
}
