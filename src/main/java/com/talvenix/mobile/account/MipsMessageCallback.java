/*
 * Finishes a plan list load on the UI thread. It always hides the loading view and ends the
 * pull-down first, then shows either the merged plans or a toast.
 */
package com.talvenix.mobile.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ServiceException;

import java.util.ArrayList;

/**
 * 定投列表读取结果：1 合并后显示，5 提示错误（服务端消息或服务不可用）
 */
class MipsMessageCallback implements Handler.Callback {
    private final MyMipsActivity activity;

    MipsMessageCallback(MyMipsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.loadingView.setVisibility(View.GONE);
        activity.refreshableView.finishRefreshing();
        if (msg.what == 1) {
            // Both the raw list and the merged list are kept on the activity, but only the merged
            // one is displayed; mergeMips decides which plans remain.
            activity.mipList = (ArrayList) msg.getData().getSerializable("data");
            activity.filteredMipList = activity.mergeMips(activity.mipList);
            activity.adapter.setData(activity.filteredMipList);
        } else {
            Exception e = (Exception) msg.getData().getSerializable(Exception.class.getSimpleName());
            // A ServiceException shows its own message. Any other exception, or nothing stored
            // under that key (instanceof is false for null), shows the generic unavailable text.
            Toast.makeText(activity, e instanceof ServiceException ? e.getMessage()
                    : activity.getString(R.string.error_service_unavail), Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
