/*
 * Adds queryUserInfo(), which returns the result of the inherited fetchUserInfo() unchanged.
 */
package com.talvenix.mobile.service;

import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.UserInfo;

/**
 * 账户信息，同 request.AccountInfoRequest（2309）
 */
public class AccountInfoRequest extends com.talvenix.mobile.request.AccountInfoRequest {

    public UserInfo queryUserInfo() throws ServiceException {
        return fetchUserInfo();
    }
}
