/*
 * Logs in through gateway code 2301, converts the reply body to the session bean with Gson and
 * stores it, plus the password as given, in AppSession before returning the model UserInfo.
 */
package com.talvenix.mobile.request;

import com.google.gson.Gson;
import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.UserInfo;

/**
 * 登录（2301：登录名、DES 加密的密码）；成功后写入 AppSession（与当前版本共用登录态），返回旧版用户信息
 */
public class LoginRequest {

    public static UserInfo login(String username, String password) throws ServiceException {
        // body() throws on no data, so the session is only updated after a reply with data.
        com.talvenix.mobile.bean.UserInfo bean = new Gson().fromJson(new GatewayCall("2301").param("idno", username)
                .param("passwd", GatewayCall.encrypt(password)).param("sessionkey", "")
                .param("devicetype", "Android").param("appkey", "unknown").body().toString(),
                com.talvenix.mobile.bean.UserInfo.class);
        AppSession.getInstance().login(bean);
        AppSession.getInstance().setPassword(password);
        return UserInfo.from(bean);
    }
}
