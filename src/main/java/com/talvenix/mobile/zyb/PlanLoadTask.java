/*
 * Runs PlanActivity's two loads in sequence on the executing thread, products first and then pay
 * methods, so the second starts only after the first returns.
 */
package com.talvenix.mobile.zyb;

/**
 * 预约计划页的后台加载：计划产品，再支付方式
 */
class PlanLoadTask implements Runnable {
    private final PlanActivity activity;

    PlanLoadTask(PlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadProducts();
        activity.loadPayMethods();
    }
}
