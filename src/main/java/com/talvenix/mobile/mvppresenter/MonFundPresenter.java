/*
 * Requests a page of short-finance funds for the MonDay day type, filtered by type name, and sends
 * the list to the view or reports an exception to it.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvpcontract.MonFundContract;
import com.talvenix.mobile.parsercallback.AbstractSplitMonFundListParserCallback;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.util.RemindUtil;

import java.util.List;

public class MonFundPresenter extends MonFundContract.MonFundPresenter{
    @Override
    public void getMonFundList(String pageNo, String pageSize, String typeName) {
        getModel().executeShortFinanceFunds(AccountModel.DayType.MonDay,pageNo,pageSize,typeName,new AbstractSplitMonFundListParserCallback(getView()) {
            @Override
            public void onResponse(List<FundInfo> response) {
                // A null list is reported as a failure with the callback's stored fund exception;
                // an empty but non-null list still counts as success.
                if (response != null){
                    getView().responeMonSuccess(response);
                }else{
                    getView().responeMonException(getFundException());
                }
            }

            // A transport error shows a general reminder and is handed to the view, which ends its
            // load.
            @Override
            public void onError(Exception e) {
                RemindUtil.onError(e);
                getView().responeMonException(e);
            }
        });
    }
}
