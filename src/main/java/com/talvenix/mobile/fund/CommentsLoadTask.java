/*
 * Runs CommentsActivity.loadComments on whichever thread executes it, so the caller decides
 * whether loading leaves the main thread.
 */
package com.talvenix.mobile.fund;

/**
 * 后台读取评论
 */
class CommentsLoadTask implements Runnable {
    private final CommentsActivity activity;

    CommentsLoadTask(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadComments();
    }
}
