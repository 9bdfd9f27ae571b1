/*
 * Both methods here, execute() and queryPayMethods(), return the result of the inherited query()
 * unchanged.
 */
package com.talvenix.mobile.service;

import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.PayMethod;

import java.util.ArrayList;

/**
 * 旧版（service 包）的支付方式查询，即 request.PayMethodQuery；execute 与 queryPayMethods() 为已绑定的银行卡（2307）
 */
public class PayMethodQuery extends com.talvenix.mobile.request.PayMethodQuery {

    public ArrayList<PayMethod> execute() throws ServiceException {
        return query();
    }

    public ArrayList<PayMethod> queryPayMethods() throws ServiceException {
        return query();
    }
}
