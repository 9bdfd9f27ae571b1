package com.talvenix.mobile.service;

import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.PayMethod;

import java.util.ArrayList;

/**
 * 扣款方式：即 request.PayMethodQuery 的已绑定银行卡（2307）
 */
public class PayMethodQuery extends com.talvenix.mobile.request.PayMethodQuery {

    public ArrayList<PayMethod> queryPayMethods() throws ServiceException {
        return query();
    }
}
