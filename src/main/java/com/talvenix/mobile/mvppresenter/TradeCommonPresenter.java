/*
 * Fetches the trade process list for an account and passes the FundInfo records to the view as its
 * trade record.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.TradeCommonContract;
import com.talvenix.mobile.mvpcontract.ZlPayTradeProcessContract;
import com.talvenix.mobile.parsercallback.AbstractZlPayProcessListParserCallback;
import com.talvenix.zlfundlibrary.bean.FundInfo;

import java.util.ArrayList;

public class TradeCommonPresenter extends TradeCommonContract.TradeCommonPresenter {

    @Override
    public void zlTradeCommon(String account) {
        // The model takes the callback before the account. A non-success response is sent through
        // onError, so it reaches responseZlPayFail like a transport error.
        getModel().zlPayTradeProcessList(new AbstractZlPayProcessListParserCallback(getView()) {
            @Override
            public void onResponse(ArrayList<FundInfo> response) {
                if (isSuccessful()) {
                    getView().tradeRecord(response);
                } else {
                    onError(getFundException());
                }
            }

            @Override
            public void onError(Exception exception) {
                getView().responseZlPayFail(exception);
            }
        }, account);
    }
}
