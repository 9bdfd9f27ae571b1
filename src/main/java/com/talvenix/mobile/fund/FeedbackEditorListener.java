/*
 * Lets the keyboard's action key submit a comment through AddCommentActivity.submit.
 */
package com.talvenix.mobile.fund;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 键盘的“发送”即发表
 */
class FeedbackEditorListener implements TextView.OnEditorActionListener {
    private final AddCommentActivity activity;

    FeedbackEditorListener(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Send and Done both submit. Returning true consumes the action, while false leaves other
        // actions to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submit();
            return true;
        }
        return false;
    }
}
