/*
 * Runnable that calls the withdraw activity's loadFundDetail and then loadFundList, in that order,
 * on whatever thread runs it.
 */
package com.talvenix.mobile.zlpay;

/**
 * 取现页的后台加载：现金宝账户，然后可取现的现金宝
 */
class FundListLoadTask implements Runnable {
    private final WithdrawActivity activity;

    FundListLoadTask(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadFundDetail();
        activity.loadFundList();
    }
}
