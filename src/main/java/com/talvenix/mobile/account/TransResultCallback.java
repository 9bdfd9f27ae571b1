/*
 * Applies background-load results to the transaction list activity, choosing the target field by
 * msg.what and reading each payload from the Bundle key "data".
 */
package com.talvenix.mobile.account;

import android.os.Handler;
import android.os.Message;

import com.talvenix.mobile.model.UserInfo;
import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;

/**
 * 交易列表页的结果：1 交易列表，2 现金宝的基金，3 用户信息，5 出错
 */
class TransResultCallback implements Handler.Callback {
    private final TransListActivity activity;

    TransResultCallback(TransListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Only this case refilters and redraws; storing mctList or userInfo at what 2 or 3
                // triggers no refresh, so type text that depends on mctList changes on the next
                // redraw.
                activity.allTrans = (ArrayList) msg.getData().getSerializable("data");
                activity.filteredTrans = activity.filterTransList();
                activity.adapter.notifyDataSetChanged();
                break;
            case 2:
                activity.mctList = (ArrayList) msg.getData().getSerializable("data");
                break;
            case 3:
                activity.userInfo = (UserInfo) msg.getData().getSerializable("data");
                break;
            // Every other what value, not only 5, is treated as an error whose Exception sits
            // under the key "Exception".
            default:
                ViewUtils.showDefaultDialog(activity, (Exception) msg.getData().getSerializable(Exception.class.getSimpleName()));
                break;
        }
        return true;
    }
}
