package com.talvenix.mobile.account;

import android.os.Bundle;
import android.os.Message;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.UserInfo;
import com.talvenix.mobile.request.GatewayCall;
import com.talvenix.mobile.request.LoginRequest;

/**
 * 后台登录（2301），并登记推送的设备标识（3041）；结果交 resultHandler：1 成功，6 服务端消息，5 错误
 */
class LoginTask implements Runnable {
    private final LoginActivity activity;

    LoginTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        Bundle data = new Bundle();
        msg.setData(data);
        try {
            UserInfo info = LoginRequest.login(activity.username, activity.passwordEdit.getText().toString());
            try {
                new GatewayCall("3041").param("custno", info.getUserId()).param("deviceid", activity.getDeviceToken())
                        .param("devicetype", "Android").param("macid", "").param("packagename", activity.getPackageName())
                        .bodyOrNull();
            } catch (ServiceException e) {
                // 设备标识登记失败不影响登录
            }
            msg.what = 1;
            data.putSerializable("data", info);
        } catch (ServiceException e) {
            msg.what = 6;
            data.putString("msg", e.getMessage());
        } catch (Exception e) {
            msg.what = 5;
        }
        activity.resultHandler.sendMessage(msg);
    }
}
