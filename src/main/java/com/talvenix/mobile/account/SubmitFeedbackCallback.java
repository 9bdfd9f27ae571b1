/*
 * Ends a feedback submission on FeedbackActivity. The progress dialog is dismissed if one exists.
 * Success then thanks the user and closes the page, while any other code shows the stored
 * exception in the default dialog.
 */
package com.talvenix.mobile.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import com.talvenix.mobile.util.ViewUtils;

/**
 * 反馈结果：what 1 提示成功并关闭，5 提示错误；两者都先关闭等待框
 */
class SubmitFeedbackCallback implements Handler.Callback {
    private final FeedbackActivity activity;

    SubmitFeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (msg.what == 1) {
            Toast.makeText(activity, "感谢您的反馈", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            // The page stays open on error, so the feedback text remains there and can be sent
            // again.
            ViewUtils.showDefaultDialog(activity, (Exception) msg.getData().getSerializable(Exception.class.getSimpleName()));
        }
        return true;
    }
}
