/*
 * Fetches in-process trade records from lastId in the requested sort order and passes the
 * TransInfo list to the view. Failures are reported through responseZlProcessFail.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.TradeRecordContract;
import com.talvenix.mobile.parsercallback.ProcessListParserCallBack;
import com.talvenix.zlfundlibrary.net.bean.TransInfo;

import java.util.ArrayList;

public class ZlProcessPresenter extends TradeRecordContract.ZlProcessPresenter {

    /**
     * 获取处理中的交易记录
     *
     * @param lastId
     * @param isAsc  是否升序
     */
    @Override
    public void zlProcess(String lastId, boolean isAsc) {
        // An empty string is sent as the model's third argument, between isAsc and the callback.
        getModel().zlProcess(lastId, isAsc, "", new ProcessListParserCallBack(getView()) {
            @Override
            public void onResponse(ArrayList<TransInfo> zlProcessBeans) {
                if (isSuccessful()) {
                    getView().zlProcessList(zlProcessBeans);
                } else {
                    // A response that parses but is unsuccessful reports the callback's
                    // getFundException().
                    getView().responseZlProcessFail(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                // A transport or parse failure reports the exception e itself.
                getView().responseZlProcessFail(e);
            }
        });
    }


}
