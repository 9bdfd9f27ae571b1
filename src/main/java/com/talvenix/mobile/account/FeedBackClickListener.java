/*
 * Opens FeedbackActivity from the settings screen, with no extras and without asking for a result.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.view.View;

/**
 * 意见反馈
 */
class FeedBackClickListener implements View.OnClickListener {
    private final MySettingsActivity activity;

    FeedBackClickListener(MySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }
}
