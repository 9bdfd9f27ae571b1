/*
 * Asks the gateway (code 3011) to send an SMS code to a mobile number for a business type, without
 * calling session(), and ignores the reply body.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.ServiceException;

/**
 * 发送短信验证码（3011），smsbizcode 为业务类型（"001" 注册）
 */
public class SendCodeRequest {

    private final String mobile;
    private final String bizCode;

    public SendCodeRequest(String mobile, String bizCode) {
        this.mobile = mobile;
        this.bizCode = bizCode;
    }

    public void execute() throws ServiceException {
        new GatewayCall("3011").param("mobileno", mobile).param("smsbizcode", bizCode).bodyOrNull();
    }
}
