/*
 * Runnable that runs PlanConfActivity.submitPlan on whatever thread executes it, such as a
 * background worker.
 */
package com.talvenix.mobile.zyb;

/**
 * 预约计划确认页的后台提交
 */
class PlanSubmitTask implements Runnable {
    private final PlanConfActivity activity;

    PlanSubmitTask(PlanConfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.submitPlan();
    }
}
