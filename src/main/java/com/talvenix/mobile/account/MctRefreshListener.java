/*
 * Runs the activity's shared refreshTask on a new background thread each time the user pulls down,
 * which keeps network loading off the UI thread.
 */
package com.talvenix.mobile.account;

import com.talvenix.mobile.view.RefreshableView;

/**
 * 下拉刷新商户账户
 */
class MctRefreshListener implements RefreshableView.PullToRefreshListener {
    private final MctAccountActivity activity;

    MctRefreshListener(MctAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new Thread(activity.refreshTask).start();
    }
}
