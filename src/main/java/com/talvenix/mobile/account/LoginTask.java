/*
 * Logs in off the UI thread with the entered username and password, then registers this device's
 * push token against the returned user id. The user info is the task's result.
 */
package com.talvenix.mobile.account;

import android.os.Bundle;
import android.os.Handler;

import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.UserInfo;
import com.talvenix.mobile.request.GatewayCall;
import com.talvenix.mobile.request.LoginRequest;
import com.talvenix.mobile.request.RequestTask;

import java.io.Serializable;

/**
 * 后台登录（2301），并登记推送的设备标识（3041）；结果交 resultHandler：1 成功，6 服务端消息，5 错误
 */
class LoginTask extends RequestTask {
    private final LoginActivity activity;

    LoginTask(LoginActivity activity) {
        // No handler is given at construction; handler() supplies it when needed.
        super(null);
        this.activity = activity;
    }

    /** resultHandler 在本任务之后才创建，故运行时再取 */
    @Override
    protected Handler handler() {
        return activity.resultHandler;
    }

    @Override
    protected Serializable call(Bundle data) throws Exception {
        // Any exception from login leaves call before the device step runs.
        UserInfo info = LoginRequest.login(activity.username, activity.passwordEdit.getText().toString());
        try {
            // Sends the token together with the device type, the package name and an empty mac id.
            new GatewayCall("3041").param("custno", info.getUserId()).param("deviceid", activity.getDeviceToken())
                    .param("devicetype", "Android").param("macid", "").param("packagename", activity.getPackageName())
                    .bodyOrNull();
        } catch (ServiceException e) {
            // 设备标识登记失败不影响登录
        }
        // The user info is returned whether or not the device step succeeded. Only
        // ServiceException is caught, so any other exception there still fails the login.
        return info;
    }
}
