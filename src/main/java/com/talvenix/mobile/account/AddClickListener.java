/*
 * A click handler that opens FavoritesActivity from the MyFundsActivity it holds.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.view.View;

/**
 * 添加基金：我的自选
 */
class AddClickListener implements View.OnClickListener {
    private final MyFundsActivity activity;

    AddClickListener(MyFundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FavoritesActivity.class));
    }
}
