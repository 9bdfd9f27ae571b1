/*
 * Supplies request builders at increasing levels of authorization for subclass models. Each
 * overload starts from a fresh CommonRetrofitBuilder and adds to it.
 */
package com.talvenix.mobile.mvp.model;

import com.talvenix.mobile.manager.UserManager;
import com.talvenix.zlfundlibrary.mvp.BaseModel;
import com.talvenix.zlfundlibrary.net.builder.CommonRetrofitBuilder;
import com.talvenix.zlfundlibrary.net.builder.RetrofitBuilder;

public class CommonModel extends BaseModel {

    /**
     * 获取基础构造
     */
    public RetrofitBuilder getRetrofitBuilder() {
        // Returns a new builder on each call, so no builder is shared between requests.
        return new CommonRetrofitBuilder();
    }

    /**
     * 获取登录态构造
     */
    public RetrofitBuilder getRetrofitBuilder(String accountNo, String token) {
        // Adds the trade account and token through addTradeAuthorizable, then the session key and
        // merchant customer number from UserManager. No mctcustno param is added here.
        return getRetrofitBuilder()
                .addTradeAuthorizable(accountNo, token)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo());
    }

    /**
     * 获取登录态构造
     */
    public RetrofitBuilder getRetrofitBuilder(String accountNo, String token, String bizCode) {
        return getRetrofitBuilder(accountNo, token)
                .setBizCode(bizCode);
    }

    /**
     * 获取登录态构造
     */
    public RetrofitBuilder getRetrofitBuilder(String bizCode) {
        // Adds mctcustno as a param plus the session authorization and biz code, but no trade
        // account or token.
        return getRetrofitBuilder()
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .setBizCode(bizCode);
    }

    /**
     * 获取公有构造
     */
    public RetrofitBuilder getRetrofitBuilderWithPublic(String bizCode) {
        // Sets only the biz code, with no authorization pair and no customer number.
        return getRetrofitBuilder()
                .setBizCode(bizCode);
    }
}
