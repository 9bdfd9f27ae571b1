/*
 * Receives the favorites load result on the UI thread, stores the full list on the activity and
 * rebuilds the visible rows.
 */
package com.talvenix.mobile.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;
import java.util.ArrayList;

/**
 * 自选基金：1 按当前类型显示，6 提示服务端消息，5 提示错误；关闭加载视图
 */
class FundsLoadedCallback implements Handler.Callback {
    private final FavoritesActivity activity;

    FundsLoadedCallback(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Raw cast of the serialized list. allFunds keeps every type, and refreshList
                // picks out the current one.
                activity.allFunds = (ArrayList) msg.getData().getSerializable("data");
                activity.refreshList();
                break;
            case 6:
                Toast.makeText(activity, msg.getData().getString("msg"), Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(activity, activity.getString(com.talvenix.mobile.R.string.error_service_unavail), Toast.LENGTH_SHORT).show();
        }
        // Runs after every outcome, so emptyView is hidden on success and on failure alike.
        activity.emptyView.setVisibility(View.GONE);
        return true;
    }
}
