/*
 * Runs on the merchant account page's handler and copies each background load result into the
 * activity fields that MctAdapter reads. The user info and in-process trade results only store
 * their data. The history result, which RefreshTask requests last, or any error ends the loading
 * state and redraws the list.
 */
package com.talvenix.mobile.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talvenix.mobile.model.UserInfo;
import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;

/**
 * 商户账户的结果：用户信息、在途交易、历史交易（最后一项，结束加载）、出错
 */
class MessageCallback implements Handler.Callback {
    private final MctAccountActivity activity;

    MessageCallback(MctAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MctAccountActivity.MSG_WHAT_USERINFO_LOADED:
                activity.userInfo = (UserInfo) msg.getData().getSerializable("data");
                // The payload is read under the key "data", and the title is set at once because
                // the list rows do not show userInfo.
                activity.actionBar.setTitle(activity.userInfo.getName());
                break;
            case MctAccountActivity.MSG_WHAT_INPROCESSTRANS_LOADED:
                activity.inProcessTrans = (ArrayList) msg.getData().getSerializable("data");
                break;
            case MctAccountActivity.MSG_WHAT_HISTORYTRANS_LOADED:
                activity.historyTrans = (ArrayList) msg.getData().getSerializable("data");
                // Only this message redraws the list, so the in-process count that arrived earlier
                // also appears on screen at this point.
                done();
                break;
            default:
                // Any unmatched what value is treated as an error whose Exception is stored under
                // its simple class name.
                done();
                ViewUtils.showDefaultDialog(activity, (Exception) msg.getData().getSerializable(Exception.class.getSimpleName()));
                break;
        }
        return true;
    }

    /**
     * Stops both the first-load progress view and the pull-down indicator, then redraws the rows
     * from the fields set above.
     */
    private void done() {
        activity.progressView.setVisibility(View.GONE);
        activity.refreshableView.finishRefreshing();
        activity.adapter.notifyDataSetChanged();
    }
}
