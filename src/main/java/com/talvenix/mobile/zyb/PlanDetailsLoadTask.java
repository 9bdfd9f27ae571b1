/*
 * Runnable that runs PlanDetailsActivity.loadPlanDetail on whatever thread executes it, such as a
 * background worker.
 */
package com.talvenix.mobile.zyb;

/**
 * 预约计划详情的后台加载：其支付方式
 */
class PlanDetailsLoadTask implements Runnable {
    private final PlanDetailsActivity activity;

    PlanDetailsLoadTask(PlanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadPlanDetail();
    }
}
