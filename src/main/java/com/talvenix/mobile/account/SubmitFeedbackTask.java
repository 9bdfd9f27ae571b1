/*
 * Runs FeedbackActivity.sendFeedback as a Runnable so that the submission can happen on a
 * background thread.
 */
package com.talvenix.mobile.account;

/**
 * 后台提交意见反馈
 */
class SubmitFeedbackTask implements Runnable {
    private final FeedbackActivity activity;

    SubmitFeedbackTask(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sendFeedback();
    }
}
