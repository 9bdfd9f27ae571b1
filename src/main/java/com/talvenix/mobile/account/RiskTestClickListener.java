/*
 * Opens the risk questionnaire from settings with a plain start, so no result comes back to
 * settings.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.view.View;

/**
 * 风险测评
 */
class RiskTestClickListener implements View.OnClickListener {
    private final MySettingsActivity activity;

    RiskTestClickListener(MySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RiskTestActivity.class));
    }
}
