/*
 * Starts the activity's loadRunnable on a new thread for each pull-down, and MipsMessageCallback
 * later calls finishRefreshing to end the pull state.
 */
package com.talvenix.mobile.account;

import com.talvenix.mobile.view.RefreshableView;

/**
 * 下拉刷新定投列表
 */
class MipsRefreshListener implements RefreshableView.PullToRefreshListener {
    private final MyMipsActivity activity;

    MipsRefreshListener(MyMipsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new Thread(activity.loadRunnable).start();
    }
}
