/*
 * Requests the GcSub buy history through the model and leaves parsing and delivery to a
 * CommonBodyParserCallBack typed for GcSubHistoryBean and bound to the current view.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.GcSubHistoryBean;
import com.talvenix.mobile.mvpcontract.GcSubHistoryContract;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class GcSubHistoryPresenter extends GcSubHistoryContract.GcSubHistoryPresenter<GcSubHistoryBean> {

    @Override
    public void getGcSubHistoryList() {
        getModel().getGcSubBuyHistory(new CommonBodyParserCallBack<GcSubHistoryBean>(getView()){
        });
    }
}
