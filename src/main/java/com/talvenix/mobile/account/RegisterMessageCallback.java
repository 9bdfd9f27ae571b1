/*
 * Applies a registration result on the UI thread; on success the returned UserInfo is handed to
 * onRegisterSuccess.
 */
package com.talvenix.mobile.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import com.talvenix.mobile.model.UserInfo;

/**
 * 注册结果：1 进入绑卡，6 提示服务端消息，5 提示错误；失败时恢复注册按钮
 */
class RegisterMessageCallback implements Handler.Callback {
    private final RegisterActivity activity;

    RegisterMessageCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.onRegisterSuccess((UserInfo) msg.getData().getSerializable("data"));
        } else {
            // The button is re-enabled only on failure so the user can try again; on success it is
            // left as it is.
            activity.registerButton.setEnabled(true);
            // Code 6 shows the server's text under "msg", and any other code shows the generic
            // unavailable text.
            Toast.makeText(activity, msg.what == 6 ? msg.getData().getString("msg")
                    : activity.getString(com.talvenix.mobile.R.string.error_service_unavail), Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
