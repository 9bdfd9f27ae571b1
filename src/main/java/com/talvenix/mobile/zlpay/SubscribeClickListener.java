/*
 * Opens the deposit page from the cash account page: each click builds an explicit Intent for
 * DepositActivity and passes it to ActivityLauncher.launch.
 */
package com.talvenix.mobile.zlpay;

import android.content.Intent;
import android.view.View;

import com.talvenix.mobile.util.ActivityLauncher;

/**
 * 现金宝账户的“充值（申购现金宝）”
 */
class SubscribeClickListener implements View.OnClickListener {
    private final ZlPayActivity activity;

    SubscribeClickListener(ZlPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.launch(activity, new Intent(activity, DepositActivity.class));
    }
}
