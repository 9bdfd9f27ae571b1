/*
 * Receives the bank-card loading results on the UI thread and stores each one on AddBank2Activity.
 * The bank list and the user info arrive as separate messages.
 */
package com.talvenix.mobile.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.UserInfo;
import java.util.ArrayList;

/**
 * 加载结果：1 银行列表，2 用户信息，6 提示服务端消息，5 提示错误
 */
class LoadBankCardsCallback implements Handler.Callback {
    private final AddBank2Activity activity;

    LoadBankCardsCallback(AddBank2Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Raw cast of the serialized list; the list is only stored here, not displayed.
                activity.cardList = (ArrayList) msg.getData().getSerializable("data");
                break;
            case 2:
                activity.userInfo = (UserInfo) msg.getData().getSerializable("data");
                break;
            case 6:
                // A ServiceException in the data, stored under that class's simple name, takes
                // precedence over the plain "msg" text.
                Object e = msg.getData().getSerializable(ServiceException.class.getSimpleName());
                Toast.makeText(activity, e != null ? ((Exception) e).getMessage() : msg.getData().getString("msg"),
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(activity, activity.getString(com.talvenix.mobile.R.string.error_service_unavail), Toast.LENGTH_SHORT).show();
        }
        // Hidden after every message, including the first of two, so the loading view can
        // disappear before the user info arrives.
        activity.loadingView.setVisibility(View.GONE);
        return true;
    }
}
