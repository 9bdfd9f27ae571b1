/*
 * Starts the activity's loadTask on a fresh thread on every pull; CommentsResultCallback stops the
 * refresh indicator once the result arrives.
 */
package com.talvenix.mobile.fund;

import com.talvenix.mobile.view.RefreshableView;

/**
 * 下拉时重新读取评论
 */
class CommentsRefreshListener implements RefreshableView.PullToRefreshListener {
    private final CommentsActivity activity;

    CommentsRefreshListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new Thread(activity.loadTask).start();
    }
}
