/*
 * A click handler that calls onBackPressed on the StartActivity it holds.
 */
package com.talvenix.mobile;

import android.view.View;

/**
 * 引导页最后一页的“立即体验”：与返回键相同，回到启动页（结果 1）
 */
class OpenButtonListener implements View.OnClickListener {
    private final StartActivity activity;

    OpenButtonListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
