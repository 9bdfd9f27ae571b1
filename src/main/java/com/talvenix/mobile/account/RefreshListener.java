/*
 * Runs the account overview's loadDataTask on a new thread at each pull-down, so loading stays off
 * the UI thread.
 */
package com.talvenix.mobile.account;

import com.talvenix.mobile.view.RefreshableView;

/**
 * 下拉刷新账户总览
 */
class RefreshListener implements RefreshableView.PullToRefreshListener {
    private final AccountActivity activity;

    RefreshListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new Thread(activity.loadDataTask).start();
    }
}
