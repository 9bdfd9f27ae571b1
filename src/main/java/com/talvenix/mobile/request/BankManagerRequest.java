/*
 * Lists bound bank cards by handing the whole call to PayMethodQuery.query.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.PayMethod;

import java.util.ArrayList;

/**
 * 已绑定的银行卡（2307）
 */
public class BankManagerRequest {

    public ArrayList<PayMethod> execute() throws ServiceException {
        return new PayMethodQuery().query();
    }
}
