/*
 * Checks an SMS code through gateway code 3013 with the mobile number, the code and the business
 * type, without calling session(); only a thrown ServiceException signals a failure.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.ServiceException;

/**
 * 校验短信验证码（3013：手机号、验证码、业务类型）
 */
public class VerifyCodeRequest {

    private final String mobile;
    private final String code;
    private final String bizCode;

    public VerifyCodeRequest(String mobile, String code, String bizCode, String sessionId) {
        this.mobile = mobile;
        this.code = code;
        this.bizCode = bizCode;
    }

    public void execute() throws ServiceException {
        new GatewayCall("3013").param("mobileno", mobile).param("authcode", code).param("smsbizcode", bizCode)
                .bodyOrNull();
    }
}
