/*
 * Lets the keyboard's send or done key submit the feedback directly.
 */
package com.talvenix.mobile.account;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 键盘的“发送”即提交
 */
class FeedbackEditorActionListener implements TextView.OnEditorActionListener {
    private final FeedbackActivity activity;

    FeedbackEditorActionListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submitFeedback();
            // Returning true consumes the action, so the keyboard does not also run its default
            // handling. Every other action returns false and falls through.
            return true;
        }
        return false;
    }
}
