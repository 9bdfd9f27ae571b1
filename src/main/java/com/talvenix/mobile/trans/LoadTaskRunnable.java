/*
 * Runs the purchase page's two loads one after the other on the calling thread: fund info first,
 * then pay methods.
 */
package com.talvenix.mobile.trans;

/**
 * 购买页的后台加载：基金详情，然后支付方式
 */
class LoadTaskRunnable implements Runnable {
    private final SubActivity activity;

    LoadTaskRunnable(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadFundInfo();
        activity.loadPayNames();
    }
}
