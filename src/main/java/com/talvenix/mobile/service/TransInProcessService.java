/*
 * Adds queryInProcessTrans() and queryHistoryTrans(), which call the inherited mainflag "2"
 * queries, getMctInProcess() and getMctHistory().
 */
package com.talvenix.mobile.service;

import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.TransItem;

import java.util.ArrayList;

/**
 * 商户账户的交易记录，同 request.TransInProcessService（3097 进行中、3095 历史，mainflag 2）
 */
public class TransInProcessService extends com.talvenix.mobile.request.TransInProcessService {

    public ArrayList<TransItem> queryInProcessTrans() throws ServiceException {
        return getMctInProcess();
    }

    public ArrayList<TransItem> queryHistoryTrans() throws ServiceException {
        return getMctHistory();
    }
}
