/*
 * Sends four authenticated requests for the signed-in customer. Each method builds a fresh
 * CommonRetrofitBuilder, gives it a code, the customer number and the session authorization from
 * UserManager, then enqueues it. The result arrives only through the caller's parser callback. The
 * methods share no state and can be called in any order, but each reads UserManager at call time,
 * so a logged-in user is needed.
 */
package com.talvenix.mobile.model;

import com.talvenix.mobile.bean.CashPayInfo;
import com.talvenix.mobile.bean.RiskBean;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.mvp.BaseModel;
import com.talvenix.zlfundlibrary.net.builder.CommonRetrofitBuilder;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;

public class FundProductModel extends BaseModel {





    /**
     * Sent with code 1119; the callback is typed to CashPayInfo, so its parser yields that bean.
     */
    public  void cashPay(AbstractBaseParserCallback<CashPayInfo> parserCallback){
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        builder.setBizCode("1119").addParam("mctcustno", UserManager.getMctCustNo()).
                addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo()).build()
                .enqueue(parserCallback);
    }


    /**
     * 检查用户风险识别是否有效接口
     * @param callback
     */
    public void checkUserRisk(AbstractBaseParserCallback<RiskBean> callback){
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        builder.setBizCode("3047").addParam("mctcustno", UserManager.getMctCustNo()).
                addAuthorizable(UserManager.getSessionKey(),UserManager.getMctCustNo()).build()
                .enqueue(callback);

    }


    /**
     * 用户风险识别保存接口
     * @param ipaddr
     * @param id
     * @param noticeType
     */
    public void saveUserRisk(String ipaddr,String id,int noticeType,AbstractBaseParserCallback<BaseBean> callback){
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        // noticeType becomes text by string concatenation, so 2 is sent as "2"; ipaddr and id go
        // out as given.
        builder.setBizCode("3049").addParam("mctcustno", UserManager.getMctCustNo()).
                addParam("ipaddr", ipaddr).addParam("id", id).addParam("noticeType", noticeType+"").
                addAuthorizable(UserManager.getSessionKey(),UserManager.getMctCustNo()).build()
                .enqueue(callback);
    }



    /**
     * 账户余额超市宝-金额查询
     * @param callback
     */
    public void cashPayDetail(AbstractBaseParserCallback callback){
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        // Here authorization is chained before the customer number parameter, and the raw callback
        // type leaves the parsed result untyped.
        builder.setBizCode("1121").
                addAuthorizable(UserManager.getSessionKey(),UserManager.getMctCustNo()).addParam("mctcustno",UserManager.getMctCustNo()).build()
                .enqueue(callback);
    }



}
