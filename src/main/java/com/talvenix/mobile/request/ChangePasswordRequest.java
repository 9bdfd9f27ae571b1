/*
 * Sends a password change to gateway code 2305 for the session's user, encrypting both old and new
 * passwords with GatewayCall.encrypt first.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;

/**
 * 修改登录密码（2305）：原密码与新密码均经 DES 加密
 */
public class ChangePasswordRequest {

    private final String oldPassword;
    private final String newPassword;

    public ChangePasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public void execute() throws ServiceException {
        // bodyOrNull treats the no-data code as success, so execute returns quietly then; any
        // other non-success code throws ServiceException.
        new GatewayCall("2305").param("passwd", GatewayCall.encrypt(oldPassword))
                .param("newpasswd", GatewayCall.encrypt(newPassword))
                .param("mctcustno", AppSession.getInstance().getUserId()).bodyOrNull();
    }
}
