/*
 * Runs loadFunds and then loadNetValue on one thread, so the detail load starts only after the
 * favourites load returns.
 */
package com.talvenix.mobile.fund;

/**
 * 后台读取自选（判断是否已自选），然后基金详情
 */
class FundLoadTask implements Runnable {
    private final FundActivity activity;

    FundLoadTask(FundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadFunds();
        activity.loadNetValue();
    }
}
