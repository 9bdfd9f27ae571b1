/*
 * Requests daily income for one fund or for the whole account through the model. The anonymous
 * CommonBodyParserCallBack instances are bound to the view and override nothing, so response and
 * error handling is entirely the base callback's behaviour.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.DailyIncomeBean;
import com.talvenix.mobile.mvpcontract.DailyIncomeContract;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class DailyIncomePresenter extends DailyIncomeContract.DailyIncomePresenter<DailyIncomeBean> {

    @Override
    public void getSingleFundDailyIncome(String fundCode, String assetNo, String birthDay) {
        getModel().getSingleFundDailyIncome(fundCode, assetNo, birthDay, new CommonBodyParserCallBack<DailyIncomeBean>(getView()) {
        });
    }

    @Override
    public void getTotalDailyIncome() {
        getModel().getTotalDailyIncome(new CommonBodyParserCallBack<DailyIncomeBean>(getView()) {
        });
    }
}
