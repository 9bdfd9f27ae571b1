/*
 * Back button handler on the plan result page; a click only calls PlanResultActivity.closePage.
 */
package com.talvenix.mobile.zyb;

import android.view.View;

/**
 * 结果页的“返回”
 */
class BackClickListener implements View.OnClickListener {
    private final PlanResultActivity activity;

    BackClickListener(PlanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closePage();
    }
}
