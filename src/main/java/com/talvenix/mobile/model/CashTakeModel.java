/*
 * Sends three trade requests for a fund: redeem by amount, redeem by share quantity, and buy with
 * an amount. Each one stamps opertime with the current date and time, formatted by DateUtils when
 * the method is called, and sends serialnoex as an empty string. Each also attaches the trade
 * account and password, then the session credentials, before enqueuing.
 */
package com.talvenix.mobile.model;

import com.talvenix.mobile.bean.CashTakeNormalSuccessBean;
import com.talvenix.mobile.bean.CashTakeSuccessBean;
import com.talvenix.mobile.bean.RechargeSuccessBean;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.zlfundlibrary.mvp.BaseModel;
import com.talvenix.zlfundlibrary.net.builder.CommonRetrofitBuilder;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;
import com.talvenix.zlfundlibrary.util.DateUtils;

import java.util.Date;

public class CashTakeModel extends BaseModel {

    /**
     * 逐笔赎回
     *
     */
    public void cashTake(AbstractBaseParserCallback<CashTakeSuccessBean> callback, String bankId, String
            password, String tradeacco, String subamt, String fundId) {
        // Business code 2109 sends the amount as subamt, with bankcmd fixed at "1".
        new CommonRetrofitBuilder()
                .setBizCode("2109")

                .addParam("fundid", fundId)
                .addParam("serialnoex", "")
                .addParam("bankcmd", "1")
                .addParam("subamt", subamt)
                .addParam("opertime", DateUtils.formatDateTime(new Date()))

                .addTradeAuthorizable(tradeacco, password)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);

    }

    /**
     * 根据份额赎回基金
     *
     */
    public void normalCashTake(AbstractBaseParserCallback<CashTakeNormalSuccessBean> callback, String bankid, String password, String tradeacco, String subquty, String fundId) {
        // Redeems by quantity: the value goes out as subquty, with largeflag and forcedeal both
        // fixed at "1".
        new CommonRetrofitBuilder()
                .setBizCode("2105")
                .addParam("serialnoex", "")
                .addParam("fundid", fundId)
                .addParam("largeflag", "1")
                .addParam("forcedeal", "1")
                .addParam("subquty", subquty)
                .addParam("opertime", DateUtils.formatDateTime(new Date()))

                .addTradeAuthorizable(tradeacco, password)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);
    }


    /**
     * 充值基金
     *
     */
    public void recharge(AbstractBaseParserCallback<RechargeSuccessBean> callback, String password, String tradeacco
            , String subamt, String fundId) {
        // Business code 2103 fixes agreerisk, forcedeal, bankcmd and capbal all at "1". Only
        // fundid, subamt and the credentials vary from call to call.
        new CommonRetrofitBuilder()
                .setBizCode("2103")


                .addParam("serialnoex", "")
                .addParam("fundid", fundId)
                .addParam("subamt", subamt)
                .addParam("agreerisk", "1")
                .addParam("forcedeal", "1")
                .addParam("opertime", DateUtils.formatDateTime(new Date()))
                .addParam("bankcmd", "1")
                .addParam("capbal", "1")
                .addTradeAuthorizable(tradeacco, password)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);
    }
}
