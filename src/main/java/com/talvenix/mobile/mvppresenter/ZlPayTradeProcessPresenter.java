/*
 * Fetches pay trade process records starting after a given lastId and passes the FundInfo list to
 * the view.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.ZlPayTradeProcessContract;
import com.talvenix.mobile.parsercallback.AbstractZlPayProcessListParserCallback;
import com.talvenix.zlfundlibrary.bean.FundInfo;

import java.util.ArrayList;

public class ZlPayTradeProcessPresenter extends ZlPayTradeProcessContract.ZlPayTradeProcessPresenter {

    /**
     * 获取交易处理记录列表
     *
     * @param lastId
     */
    @Override
    public void getRecord(String lastId) {
        // lastId is the model call's last argument and comes after the callback.
        getModel().zlPayTradeProcessList(new AbstractZlPayProcessListParserCallback(getView()) {
            @Override
            public void onResponse(ArrayList<FundInfo> zlProcessBeans) {
                if (isSuccessful()) {
                    getView().tradeRecord(zlProcessBeans);
                } else {
                    // An unsuccessful response is sent through onError, so both failure paths end
                    // in the same responseZlPayFail call with a single exception.
                    onError(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                getView().responseZlPayFail(e);
            }
        }, lastId);
    }
}
