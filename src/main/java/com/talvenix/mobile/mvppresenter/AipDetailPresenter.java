/*
 * Loads the fixed investment detail list through the model and sorts each parsed response into
 * either a list for the view or a failure.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.AipDetailContract;
import com.talvenix.mobile.parsercallback.AbstractSpliteAipListParserCallBack;
import com.talvenix.zlfundlibrary.bean.MipInfo;

import java.util.ArrayList;

/**
 * 定投详情的Presenter
 */

public class AipDetailPresenter extends AipDetailContract.AipDetailPresenter {


    @Override
    public void getAipDetailList(String requestMassage, boolean refresh) {
        getModel().aipListData(requestMassage, refresh,new AbstractSpliteAipListParserCallBack(getView()){
            @Override
            public void onResponse(ArrayList<MipInfo> mipInfos) {
                // There are three outcomes. A successful response passes the parsed list on. A
                // no-data response is turned into an empty list, so the view still gets
                // aipDetailDataSuccess. Anything else becomes getAipFail.
                if (isSuccessful()){
                    getView().aipDetailDataSuccess(mipInfos);
                } else if (isNoDataResp()){
                    getView().aipDetailDataSuccess(new ArrayList<MipInfo>());
                } else {
                    getView().getAipFail(getFundException());
                }
            }

            @Override
              public void onError(Exception e) {
                // Passes the callback's getFundException() rather than the raw e.
                getView().getAipFail(getFundException());
            }
        });
    }

}
