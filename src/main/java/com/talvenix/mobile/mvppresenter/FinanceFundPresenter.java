/*
 * Loads a page of short-term finance funds in two rankings, seven-day and year, which differ only
 * in the AccountModel.DayType passed to the model. Page number, page size and trade type are
 * passed through unchanged as strings. The list parser callback yields a List<FundInfo>, and a
 * null list, not an isSuccessful() check, marks a failure, reported with getFundException().
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvpcontract.FinanceFundContract;
import com.talvenix.mobile.parsercallback.AbstractSplitFinanceFundListParserCallback;
import com.talvenix.zlfundlibrary.bean.FundInfo;

import java.util.List;

public class FinanceFundPresenter extends FinanceFundContract.FinanceFundPresenter{

    @Override
    public void getFinanceFundList(String pageno, String pagesize, String tradetype){
        getModel().executeShortFinanceFunds(AccountModel.DayType.SevenDay, pageno, pagesize, tradetype, new AbstractSplitFinanceFundListParserCallback(getView()){
            @Override
            public void onResponse(List<FundInfo> data) {
                // An empty list is non-null, so it still counts as a success.
                if (data != null){
                    getView().responeSuccess(data);
                }else {
                    getView().responeException(getFundException());
                }
            }

            @Override
            public void onError(Exception exception) {
                // Transport errors reach the view with the original exception, unlike the
                // null-list case.
                getView().responeException(exception);
            }
        });
    }

    @Override
    public void getFinanceYearFundList(String pageno, String pagesize, String tradetype){
        // Same flow as getFinanceFundList, but with DayType.YearDay.
        getModel().executeShortFinanceFunds(AccountModel.DayType.YearDay, pageno, pagesize, tradetype, new AbstractSplitFinanceFundListParserCallback(getView()){
            @Override
            public void onResponse(List<FundInfo> data) {
                if (data != null){
                    getView().responeSuccess(data);
                }else {
                    getView().responeException(getFundException());
                }
            }


            @Override
            public void onError(Exception exception) {
                getView().responeException(exception);
            }
        });
    }
}
