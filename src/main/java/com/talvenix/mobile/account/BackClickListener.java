/*
 * A click handler that acts like the back key on the MyMipActivity it holds.
 */
package com.talvenix.mobile.account;

import android.view.View;

/**
 * 定投详情的“返回”
 */
class BackClickListener implements View.OnClickListener {
    private final MyMipActivity activity;

    BackClickListener(MyMipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
