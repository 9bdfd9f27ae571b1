/*
 * Runnable that only calls ProfitHistoryActivity.loadProfits on whichever thread it is run.
 */
package com.talvenix.mobile.zlpay;

/**
 * 收益明细的后台加载
 */
class LoadProfitsRunnable implements Runnable {
    private final ProfitHistoryActivity activity;

    LoadProfitsRunnable(ProfitHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadProfits();
    }
}
