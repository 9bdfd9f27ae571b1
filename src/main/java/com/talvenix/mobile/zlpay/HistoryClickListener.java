/*
 * Opens ProfitHistoryActivity on every click by building an explicit Intent and passing it to
 * ActivityLauncher.launch with the account activity as the starting context.
 */
package com.talvenix.mobile.zlpay;

import android.content.Intent;
import android.view.View;

import com.talvenix.mobile.util.ActivityLauncher;

/**
 * 现金宝账户的“收益明细”
 */
class HistoryClickListener implements View.OnClickListener {
    private final ZlPayActivity activity;

    HistoryClickListener(ZlPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.launch(activity, new Intent(activity, ProfitHistoryActivity.class));
    }
}
