/*
 * Pull-to-refresh hook for the cash account page that reruns the activity's shared loadTask on a
 * new thread on each refresh request.
 */
package com.talvenix.mobile.zlpay;

import com.talvenix.mobile.view.RefreshableView;

/**
 * 现金宝账户的下拉刷新：重新加载
 */
class RefreshListener implements RefreshableView.PullToRefreshListener {
    private final ZlPayActivity activity;

    RefreshListener(ZlPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new Thread(activity.loadTask).start();
    }
}
