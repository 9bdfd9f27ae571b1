/*
 * Runnable that calls FavoritesActivity.loadFunds on whatever thread runs it.
 */
package com.talvenix.mobile.account;

/**
 * 后台读取自选基金
 */
class LoadFundsTask implements Runnable {
    private final FavoritesActivity activity;

    LoadFundsTask(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadFunds();
    }
}
