/*
 * Queries account info via 2309 for the current user id. It maps the Gson bean into the model
 * UserInfo, stores it in AppSession and returns it. execute and query are aliases that make the
 * same call.
 */
package com.talvenix.mobile.request;

import com.google.gson.Gson;
import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.UserInfo;

/**
 * 账户信息（2309）：姓名、证件号、手机号、风险等级；结果也记入 AppSession
 */
public class AccountInfoRequest {

    public UserInfo fetchUserInfo() throws ServiceException {
        AppSession session = AppSession.getInstance();
        // body() gives a JSONObject, which is turned back into text so Gson can map it onto the
        // bean.
        com.talvenix.mobile.bean.UserInfo bean = new Gson().fromJson(new GatewayCall("2309").session()
                .param("mctcustno", session.getUserId()).body().toString(), com.talvenix.mobile.bean.UserInfo.class);
        // When the reply has no sessionkey, the current session id is copied in first. Otherwise
        // the UserInfo stored in the session would get a null token.
        if (bean.getSessionkey() == null) {
            bean.setSessionkey(session.getSessionId());
        }
        UserInfo info = UserInfo.from(bean);
        // Replaces the session's user info on every call, so the later UserInfo.from values
        // overwrite earlier ones.
        session.setUserInfo(info);
        return info;
    }

    public UserInfo execute() throws ServiceException {
        return fetchUserInfo();
    }

    public UserInfo query() throws ServiceException {
        return fetchUserInfo();
    }
}
