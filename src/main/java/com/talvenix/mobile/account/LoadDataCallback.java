/*
 * Collects the account overview data sent as separate messages from LoadDataTask and stores each
 * piece on AccountActivity. The list is redrawn only once loading ends, through the trade message
 * or an error.
 */
package com.talvenix.mobile.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talvenix.mobile.model.AccountCategory;
import com.talvenix.mobile.model.TransItem;
import com.talvenix.mobile.model.UserInfo;
import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;

/**
 * 账户总览的结果：1 各类资产，2 用户信息，3 在途交易（最后一项，结束加载），5 出错
 */
class LoadDataCallback implements Handler.Callback {
    private final AccountActivity activity;

    LoadDataCallback(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Stored without a redraw; the adapter is notified only in done().
                activity.accountCategory = (AccountCategory) msg.getData().getSerializable("data");
                break;
            case 2:
                activity.userInfo = (UserInfo) msg.getData().getSerializable("data");
                // The user's name becomes the action bar title.
                activity.actionBar.setTitle(activity.userInfo.getName());
                break;
            case 3:
                // Unchecked cast of the serialized list. This is the last step, so loading ends
                // here.
                activity.transInProcessList = (ArrayList<TransItem>) msg.getData().getSerializable("data");
                done();
                break;
            default:
                // Any other code also ends loading, then shows the exception sent under its
                // class's simple name.
                done();
                ViewUtils.showDefaultDialog(activity, (Exception) msg.getData().getSerializable(Exception.class.getSimpleName()));
                break;
        }
        return true;
    }

    /**
     * Shared end of loading: hides the loading view, stops the refresh view, and redraws with
     * whatever data has arrived.
     */
    private void done() {
        activity.loadingView.setVisibility(View.GONE);
        activity.refreshableView.finishRefreshing();
        activity.adapter.notifyDataSetChanged();
    }
}
