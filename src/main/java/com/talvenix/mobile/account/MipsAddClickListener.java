/*
 * Opens FavoritesActivity from the plan list's add button with a plain start, so the plan list is
 * not told the outcome directly.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.view.View;

/**
 * “添加”定投：到自选基金中选择基金定投
 */
class MipsAddClickListener implements View.OnClickListener {
    private final MyMipsActivity activity;

    MipsAddClickListener(MyMipsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FavoritesActivity.class));
    }
}
