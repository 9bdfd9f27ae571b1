/*
 * Loads the in-process mct list for a type, with an empty string as the second model argument, and
 * hands the list or the failure to the trade record view.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.TradeRecordContract;
import com.talvenix.mobile.parsercallback.AbstractSpliteMctProcessListParserCallback;
import com.talvenix.zlfundlibrary.net.bean.TransInfo;

import java.util.ArrayList;

public class MctProcessPresenter extends TradeRecordContract.MctProcessPresenter {
    @Override
    public void mctProcess(String type) {
        getModel().mctProcess(type, "", new AbstractSpliteMctProcessListParserCallback(getView()) {
            @Override
            public void onResponse(ArrayList<TransInfo> response) {
                // An unsuccessful response is routed through onError with the stored fund
                // exception, so the view always sees failures through responseMctProcessFail.
                if (isSuccessful()){
                    getView().mctProcessList(response);
                }else{
                    onError(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                getView().responseMctProcessFail(e);
            }
        });
    }
}
