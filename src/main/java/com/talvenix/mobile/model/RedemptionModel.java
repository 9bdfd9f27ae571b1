/*
 * Submits four redemption requests: two send a second fund id, ofundid, and two do not. Each one
 * carries two authorizations: a trade authorization built from the caller's key and value, and the
 * session authorization from UserManager. Every method builds a fresh CommonRetrofitBuilder, fixes
 * the flag parameters for its code and enqueues the request, so the outcome arrives only through
 * the parser callback.
 */
package com.talvenix.mobile.model;

import com.talvenix.mobile.manager.UserManager;
import com.talvenix.zlfundlibrary.mvp.BaseModel;
import com.talvenix.zlfundlibrary.net.builder.CommonRetrofitBuilder;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;
import com.talvenix.zlfundlibrary.util.DateUtils;

import java.util.Date;

/**
 * 赎回至银行卡的model
 */

public class RedemptionModel extends BaseModel {


    /**
     * 快速赎回至银行卡接口
     */
    public void redemptionToBankCard(String authKey, String authValue,  String fundId, double subQuty,AbstractBaseParserCallback parserCallback) {
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        // The share amount is turned into text by concatenating a double, so 100 becomes "100.0".
        // opertime is the current time formatted by DateUtils at the moment of the call.
        builder.addParam("serialnoex", "").
                addParam("fundid", fundId).
                addParam("subquty", "" + subQuty).
                addParam("largeflag", "1").
                addParam("forcedeal", "1").
                addParam("opertime", DateUtils.formatDateTime(new Date())).
                setBizCode("2105").
                addTradeAuthorizable(authValue, authKey).
                addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo()).
                build().
                enqueue(parserCallback);
  }

    /**
     * 赎回至银行卡接口(稳赚金)
     */
    public void RedemptionGcToBankCard(String authKey, String authValue,  String fundId, double subQuty,String opertime,AbstractBaseParserCallback parserCallback) {
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        // Compared with redemptionToBankCard, this request leaves out serialnoex and forcedeal and
        // uses code 5005.
        builder.addParam("fundid", fundId).
                addParam("subquty", "" + subQuty).
                addParam("largeflag", "1").
                setBizCode("5005").
                addTradeAuthorizable(authValue, authKey).
                addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo()).
                build().
                enqueue(parserCallback);

    }

    //赎回至即刻支付接口（基金）
    public void RedemptionToCashPay(String authKey, String authValue,  String fundId, double subquty
                            ,String ofundid,AbstractBaseParserCallback parserCallback) {
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        // fundid and ofundid are both sent, and transfertp 1, largeredeemflag 0 and agreerisk 1
        // are the same for every call.
        builder.addParam("fundid", fundId).
                addParam("ofundid", ofundid).
                addParam("subquty", ""+subquty).
                addParam("transfertp", "1").
                addParam("largeredeemflag", "0").
                addParam("agreerisk", "1").
                setBizCode("2137").
                addTradeAuthorizable(authValue, authKey).
                addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo()).
                build().
                enqueue(parserCallback);
    }

    //赎回至即刻支付接口（稳赚金）
    public void RedemptionToGcCashPay(String authKey, String authValue,  String fundId, double subquty, String ofundid,
                                    AbstractBaseParserCallback parserCallback) {
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        // Sends the same parameters and flags as RedemptionToCashPay and differs only in code,
        // 5015 instead of 2137, so a flag change usually has to be made in both.
        builder.addParam("fundid", fundId).
                addParam("ofundid", ofundid).
                addParam("subquty", ""+subquty).
                addParam("transfertp", "1").
                addParam("largeredeemflag", "0").
                addParam("agreerisk", "1").
                setBizCode("5015").
                addTradeAuthorizable(authValue, authKey).
                addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo()).
                build().
                enqueue(parserCallback);
    }
}
