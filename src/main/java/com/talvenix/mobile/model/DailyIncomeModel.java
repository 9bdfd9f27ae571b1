/*
 * Requests daily income lists, either for the whole account or for one fund, and enqueues each to
 * the caller's callback.
 */
package com.talvenix.mobile.model;

import com.talvenix.mobile.manager.UserManager;
import com.talvenix.zlfundlibrary.mvp.BaseModel;
import com.talvenix.zlfundlibrary.net.builder.CommonRetrofitBuilder;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;

public class DailyIncomeModel extends BaseModel {
    /**
     * 获取总的每日收益列表
     */
    public void getTotalDailyIncome(AbstractBaseParserCallback callback) {
        // The session credentials are read from UserManager.getUserInfo(), while the mctcustno
        // parameter comes from UserManager.getMctCustNo().
        new CommonRetrofitBuilder()
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addAuthorizable(UserManager.getUserInfo().getSessionkey(), UserManager.getUserInfo().getMctcustno())
                .setBizCode("1193")
                .build()
                .enqueue(callback);
    }

    /**
     * 获取单只基金的每日收益列表
     *
     * @param period 查询周期
     */
    public void getSingleFundDailyIncome(String period, String fundId, String tradeAcco, AbstractBaseParserCallback callback) {
        // fundid, tradeacco and period are forwarded unchecked, so a blank value is sent as it is.
        new CommonRetrofitBuilder()
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("fundid", fundId)
                .addParam("tradeacco", tradeAcco)
                .addParam("period", period)

                .addAuthorizable(UserManager.getUserInfo().getSessionkey(), UserManager.getUserInfo().getMctcustno())
                .setBizCode("1195")
                .build()
                .enqueue(callback);
    }



}
