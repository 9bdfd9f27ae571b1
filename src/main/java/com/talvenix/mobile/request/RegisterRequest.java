/*
 * Registers a user on gateway code 2009 and then logs in with the same mobile number and password
 * through LoginRequest.login, so a successful call leaves AppSession logged in.
 */
package com.talvenix.mobile.request;

import com.google.gson.Gson;
import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.UserInfo;

/**
 * 注册（2009：手机号、来源、DES 加密的登录密码；手机号须先经 3013 验证；旧版注册页另送姓名与身份证号，
 * 以实名注册而不经短信验证），成功后以同一手机号与密码登录（2301），返回带会话凭证的用户信息
 */
public class RegisterRequest {

    private final String mobile;
    private final String password;
    private final String from;
    /**
     * Set only by the six-argument constructor; a null name means custname and idno are not sent.
     */
    private String name;
    private String idNo;

    public RegisterRequest(String mobile, String password, String from) {
        this.mobile = mobile;
        this.password = password;
        this.from = from;
    }

    public RegisterRequest(String name, String idNo, String password, String mobile, String recomCode, String channel) {
        // channel is sent as the source field from.
        this(mobile, password, channel);
        this.name = name;
        this.idNo = idNo;
    }

    public UserInfo execute() throws ServiceException {
        GatewayCall call = new GatewayCall("2009").param("mobileno", mobile).param("from", from)
                .param("passwd", GatewayCall.encrypt(password));
        if (name != null) {
            call.param("custname", name).param("idno", idNo);
        }
        // body() throws on failure or no data, so login is attempted only after registration
        // succeeds.
        call.body();
        return LoginRequest.login(mobile, password);
    }
}
