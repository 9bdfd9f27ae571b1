/*
 * Handles the result of one add or remove request. favorite holds the state that request asked
 * for, and the activity takes it on only when the request succeeds.
 */
package com.talvenix.mobile.fund;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talvenix.mobile.R;

/**
 * 自选结果：1 更新自选图标并告知调用方（结果 1），6 提示服务端消息，5 提示错误
 */
class FavoriteResultCallback implements Handler.Callback {
    private final FundActivity activity;
    private final boolean favorite;

    FavoriteResultCallback(FundActivity activity, boolean favorite) {
        this.activity = activity;
        this.favorite = favorite;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.isFavorite = favorite;
            // Rebuilds the options menu so its icon matches the new isFavorite.
            activity.supportInvalidateOptionsMenu();
            activity.setResult(1);
            Toast.makeText(activity, favorite ? "已加入自选" : "已取消自选", Toast.LENGTH_SHORT).show();
        } else {
            // what 6 shows the server's text from the "msg" key; any other code shows the generic
            // service-unavailable string.
            Toast.makeText(activity, msg.what == 6 ? msg.getData().getString("msg")
                    : activity.getString(R.string.error_service_unavail), Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
