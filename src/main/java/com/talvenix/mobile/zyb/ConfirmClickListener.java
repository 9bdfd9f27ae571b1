/*
 * Confirm button handler on the plan confirmation page; a click only calls
 * PlanConfActivity.startSubmit.
 */
package com.talvenix.mobile.zyb;

import android.view.View;

/**
 * 预约计划确认页的“确认”：检查交易密码后提交
 */
class ConfirmClickListener implements View.OnClickListener {
    private final PlanConfActivity activity;

    ConfirmClickListener(PlanConfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startSubmit();
    }
}
