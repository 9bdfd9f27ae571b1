/*
 * Reserve button handler on the plan page; a click only calls PlanActivity.goToConfirm.
 */
package com.talvenix.mobile.zyb;

import android.view.View;

/**
 * 预约计划页的“预约”：检查输入后转到确认页
 */
class ReserveClickListener implements View.OnClickListener {
    private final PlanActivity activity;

    ReserveClickListener(PlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToConfirm();
    }
}
