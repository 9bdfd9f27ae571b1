/*
 * Builds and sends network requests for fund contract documents, boot splash data, version data, a
 * risk book at a caller-given URL, and several requests identified by a business code. Each method
 * builds its request, sends it with enqueue and returns nothing, so results reach the caller only
 * through the passed callback. Requests with a full URL go through RetrofitCommonGetBuilder, and
 * the business-code requests go through CommonRetrofitBuilder. The agreement and redeem requests
 * also attach the session key and merchant customer number from UserManager, and they are sent
 * only while a user is logged in.
 */
package com.talvenix.mobile.mvp.model;

import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.zlfundlibrary.mvp.BaseModel;
import com.talvenix.zlfundlibrary.net.builder.CommonRetrofitBuilder;
import com.talvenix.zlfundlibrary.net.builder.RetrofitCommonGetBuilder;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;

public class PublicInfoModel extends BaseModel {
    /**
     * 查询基金合同(投资人须知、风险错配书、基金合同)
     *
     * @param callback 回调
     */
    public void queryFundContractsWithFundId(String fundId, AbstractBaseParserCallback callback) {
        // The path is built by string concatenation, so for fundId "F1" it ends in
        // "/api/products/F1/". fundId is not checked, and a null fundId would put the text "null"
        // into the path.
        String baseUrl = UrlConstant.PYTHON_BASE_URL_API;
        String url = baseUrl + "/api/products/";
        url = url + fundId + "/";
        // The three field names go out as one comma-separated value of the fields query parameter.
        new RetrofitCommonGetBuilder()
                .addGetParam("fields", "name_abbr,riskbook,contract")
                .addUrl(url)
                .build()
                .enqueue(callback);
    }

    /**
     * 获取boot splash页面数据
     *
     * @param callback 解析结果
     */
    public void getBootSplashInfo(AbstractBaseParserCallback callback) {
        // Static JSON, read from UrlConstant.BOOT_SPLASH (set by the environment settings).
        String url = UrlConstant.BOOT_SPLASH;
        // Uses the same request shape as getVersionInfo and getGcRiskBookInfo: a full URL plus the
        // biz code "null".
        new RetrofitCommonGetBuilder()
                .addUrl(url)
                .setBizCode("null")
                .build()
                .enqueue(callback);
    }

    public void getVersionInfo(AbstractBaseParserCallback callback) {
        String url = UrlConstant.VERSION_UPDATE;
        new RetrofitCommonGetBuilder()
                .addUrl(url)
                .setBizCode("null")
                .build()
                .enqueue(callback);
    }

    /**
     * 活期通理财工具，风险提示书
     */
    public void getGcRiskBookInfo(String url,AbstractBaseParserCallback callback){
        // The caller's url is used exactly as given, with nothing appended.
        new RetrofitCommonGetBuilder()
                .addUrl(url)
                .setBizCode("null")
                .build()
                .enqueue(callback);
    }

    /**
     * 获取当前服务器版本信息
     */
    public void getAppVersionOnLine(AbstractBaseParserCallback callBack) {
        // Unlike the other business-code requests, this one attaches no session credentials and
        // does not check login, so it can run before sign-in.
        new CommonRetrofitBuilder()
                .setBizCode("3039")
                .build()
                .enqueue(callBack);
    }

    /**
     * 获取先进宝协议信息
     */
    public void getXJBAgreement(AbstractBaseParserCallback callBack) {
        // When no user is logged in, no request is made and the callback is never invoked, so a
        // caller waiting on it gets neither success nor failure.
        if (UserManager.isLogin()) {
            new CommonRetrofitBuilder()
                    .setBizCode("3091")
                    .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                    .build()
                    .enqueue(callBack);
        }
    }

    /**
     * 同意先进宝协议
     */
    public void agreeXJBAgreement(boolean falg, AbstractBaseParserCallback callBack) {
        if (UserManager.isLogin()) {
            // The boolean is sent in refundxjbflag as "Y" for true and "N" for false. With no
            // login, nothing is sent, as in getXJBAgreement.
            new CommonRetrofitBuilder()
                    .setBizCode("3093")
                    .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                    .addParam("refundxjbflag", falg ? "Y" : "N")
                    .build()
                    .enqueue(callBack);
        }
    }

    /**
     * 获取赎回到户信息
     */
    public void userRedeemMethod(CommonBodyParserCallBack callBack) {
        // This method has the same login gate, so the callback stays silent when no user is logged
        // in.
        if (UserManager.isLogin()) {
            new CommonRetrofitBuilder()
                    .setBizCode("3101")
                    .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                    .build()
                    .enqueue(callBack);
        }
    }

}
