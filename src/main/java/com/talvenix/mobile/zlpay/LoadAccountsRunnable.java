/*
 * Runnable that calls the deposit activity's loadPayAccounts and then loadFunds, one after the
 * other, on its running thread.
 */
package com.talvenix.mobile.zlpay;

/**
 * 充值页的后台加载：扣款账户，然后可充值的现金宝
 */
class LoadAccountsRunnable implements Runnable {
    private final DepositActivity activity;

    LoadAccountsRunnable(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadPayAccounts();
        activity.loadFunds();
    }
}
