/*
 * Calls AddCommentActivity.sendFeedback on whichever thread runs it.
 */
package com.talvenix.mobile.fund;

/**
 * 后台发表评论
 */
class SubmitFeedbackTask implements Runnable {
    private final AddCommentActivity activity;

    SubmitFeedbackTask(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sendFeedback();
    }
}
