/*
 * Requests from the server the payment methods a customer can use for a fund. Each method builds a
 * CommonRetrofitBuilder, sets a biz code, adds mctcustno and fundid, attaches the session key and
 * customer number from UserManager, and enqueues the call so the result reaches the caller's
 * callback asynchronously.
 */
package com.talvenix.mobile.api;

import com.talvenix.mobile.bean.PayListNameBean;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.zlfundlibrary.mvp.model.BaseAPI;
import com.talvenix.zlfundlibrary.net.builder.CommonRetrofitBuilder;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;

public class BuyModelAPI implements BaseAPI {
    /**
     * 获取用户的可用支付方式
     */
    public static void getUserPayWay(String fundid, String mctcustno, AbstractBaseParserCallback<PayListNameBean> callBack) {
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        // mctcustno is sent as passed in, but the authorization pair always comes from
        // UserManager, so nothing here checks that the two customer numbers match.
        builder.setBizCode("2303")
                .addParam("mctcustno", mctcustno)
                .addParam("fundid", fundid)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callBack);
    }

    /**
     * 获取用户的可用支付方式
     */
    public static void getNewUserPayWay(String fundid, String mctcustno, AbstractBaseParserCallback callBack) {
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        // Same request as getUserPayWay except for biz code "2325" and a raw callback type.
        builder.setBizCode("2325")
                .addParam("mctcustno", mctcustno)
                .addParam("fundid", fundid)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callBack);
    }
}
