/*
 * Requests a page of news of the given type, with page number and size passed as strings, and
 * leaves parsing and view delivery to AbstractFundNewsParserCallBack.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.HomeNewsInfoContract;
import com.talvenix.mobile.parsercallback.AbstractFundNewsParserCallBack;

public class HomeNewsInfoInfoPresenter extends HomeNewsInfoContract.AbstractHomeNewsInfoPresenter {

    @Override
    public void getNewsInfo(String type, String pageNo, String pageSize) {
        getModel().queryNewsInfo(type, pageNo, pageSize, new AbstractFundNewsParserCallBack(getView()) {
        });
    }

}
