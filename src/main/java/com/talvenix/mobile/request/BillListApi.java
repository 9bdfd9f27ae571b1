/*
 * execute returns the inherited fetch result unchanged, so request-package callers get the same
 * cash-fund list as the service class.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.FundInfo;

import java.util.ArrayList;

/**
 * 现金宝的基金（1021），同 service.BillListApi
 */
public class BillListApi extends com.talvenix.mobile.service.BillListApi {

    public ArrayList<FundInfo> execute() throws ServiceException {
        return fetch();
    }
}
