/*
 * Handles the load result on the handler's thread. It first clears the loading view and ends the
 * pull refresh, whatever the outcome, then either shows the new list or toasts an error.
 */
package com.talvenix.mobile.fund;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * 评论读取结果：what 1 填入列表，5 提示错误
 */
class CommentsResultCallback implements Handler.Callback {
    private final CommentsActivity activity;

    CommentsResultCallback(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.loadingView.setVisibility(View.GONE);
        com.talvenix.mobile.view.RefreshableView refreshable = activity.findViewById(com.talvenix.mobile.R.id.refreshableView);
        refreshable.finishRefreshing();
        if (msg.what == 1) {
            // The list arrives in the message bundle under "data" and is kept on the activity as
            // well as handed to the adapter.
            activity.comments = (ArrayList) msg.getData().getSerializable("data");
            activity.adapter.setComments(activity.comments);
        } else {
            // Errors arrive under the key "Exception"; when there is none, a fixed failure text is
            // shown.
            Exception e = (Exception) msg.getData().getSerializable(Exception.class.getSimpleName());
            Toast.makeText(activity, e == null ? "读取评论失败" : e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
