/*
 * Saves the chosen risk level to the server under code 2339 with the session attached, then writes
 * the same level into the local session and the user manager.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.RevaluateInfo;

/**
 * 保存风险测评结果（2339，需登录）：所选等级（1 起）记入服务器上的客户（此后 2309 返回它），再记入本地的登录用户
 */
public class RevaluateRequest {

    private RevaluateInfo info;

    public void setRevaluateInfo(RevaluateInfo info) {
        this.info = info;
    }

    /**
     * setRevaluateInfo must be called first. The server call runs before both local writes, so if
     * it throws, neither local copy changes.
     */
    public void execute() throws ServiceException {
        new GatewayCall("2339").session().param("risklevel", info.getQ1()).bodyOrNull();
        AppSession.getInstance().setRiskLevel(info.getQ1());
        UserManager.refreshRiskLevel(String.valueOf(info.getQ1()));
    }
}
