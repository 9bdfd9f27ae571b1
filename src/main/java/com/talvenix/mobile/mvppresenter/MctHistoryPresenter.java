/*
 * Loads the mct history list for a type, with an empty string as the second model argument, and
 * reports the list or the failure to the trade record view.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.TradeRecordContract;
import com.talvenix.mobile.parsercallback.AbstractSpliteMctHistoryListParserCallBack;
import com.talvenix.zlfundlibrary.net.bean.TransInfo;

import java.util.ArrayList;

public class MctHistoryPresenter extends TradeRecordContract.MctHistoryPresenter {
    @Override
    public void mctHistory(String type) {
        getModel().mctHistory(type, "", new AbstractSpliteMctHistoryListParserCallBack(getView()) {
            @Override
            public void onResponse(ArrayList<TransInfo> response) {
                // A response flagged unsuccessful is turned into the same failure call as a
                // transport error by going through onError with the fund exception.
                if (isSuccessful()){
                    getView().mctHistoryList(response);
                }else{
                    onError(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                getView().responseMctHistoryFail(e);
            }
        });
    }
}
