/*
 * Click handler that opens FavoritesActivity; it passes no extras and expects no result.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.view.View;

/**
 * 添加组合产品：我的自选
 */
class ZlPdtsAddClickListener implements View.OnClickListener {
    private final MyZlPdtsActivity activity;

    ZlPdtsAddClickListener(MyZlPdtsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FavoritesActivity.class));
    }
}
