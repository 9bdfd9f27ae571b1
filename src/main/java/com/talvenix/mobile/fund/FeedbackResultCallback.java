/*
 * Ends one comment-posting attempt: it closes the wait dialog, then on success toasts and finishes
 * AddCommentActivity; otherwise it toasts the error message or a fixed failure text.
 */
package com.talvenix.mobile.fund;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 发表结果：what 1 提示成功并关闭，5 提示错误；两者都先关闭等待框
 */
class FeedbackResultCallback implements Handler.Callback {
    private final AddCommentActivity activity;

    FeedbackResultCallback(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The dialog may not exist, so it is dismissed only when set.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (msg.what == 1) {
            Toast.makeText(activity, "评论已发表", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Exception e = (Exception) msg.getData().getSerializable(Exception.class.getSimpleName());
            Toast.makeText(activity, e == null ? "评论发表失败" : e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
