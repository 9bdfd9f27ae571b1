/*
 * On click, calls close() on the redemption result activity.
 */
package com.talvenix.mobile.trans;

import android.view.View;

/**
 * 赎回结果页的“返回”
 */
class BackClickListener implements View.OnClickListener {
    private final RedResultActivity activity;

    BackClickListener(RedResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.close();
    }
}
