/*
 * Sends the same 3011 SMS-code request as a mobile number plus business type, and adds the session
 * user's id as mctcustno; session() is not called and the reply body is ignored.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;

/**
 * 发送短信验证码（3011），smsbizcode 为业务类型（"003" 更换手机号）
 */
public class SmsCodeApi {

    private final String mobile;
    private final String bizCode;

    public SmsCodeApi(String mobile, String bizCode) {
        this.mobile = mobile;
        this.bizCode = bizCode;
    }

    public void execute() throws ServiceException {
        new GatewayCall("3011").param("mobileno", mobile).param("smsbizcode", bizCode)
                .param("mctcustno", AppSession.getInstance().getUserId()).bodyOrNull();
    }
}
