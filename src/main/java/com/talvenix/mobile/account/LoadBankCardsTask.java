/*
 * User info is requested only when loadBankCards returns true, so a failed bank list stops the
 * sequence.
 */
package com.talvenix.mobile.account;

/**
 * 后台读取可绑定的银行，然后用户信息
 */
class LoadBankCardsTask implements Runnable {
    private final AddBank2Activity activity;

    LoadBankCardsTask(AddBank2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadBankCards()) {
            activity.loadUserInfo();
        }
    }
}
