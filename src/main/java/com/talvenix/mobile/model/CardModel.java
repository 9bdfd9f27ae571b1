/*
 * Sends requests for the bank card flow: the user's bound cards, the supported card list, an SMS
 * code request carrying the card holder's details, binding with a code, and a menu permission
 * check. Each method builds a one-off CommonRetrofitBuilder, sets a business code and enqueues to
 * the given callback. Every method except getCard attaches the session key and merchant customer
 * number from UserManager.
 */
package com.talvenix.mobile.model;

import com.talvenix.mobile.bean.BankCard;
import com.talvenix.mobile.bean.CardBean;
import com.talvenix.mobile.bean.MenuPermission;
import com.talvenix.mobile.bean.VerifyMobileBean;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.mvp.BaseModel;
import com.talvenix.zlfundlibrary.net.builder.CommonRetrofitBuilder;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;

import java.util.List;

public class CardModel extends BaseModel {

    public CardModel() {
    }

    /**
     * 获取用户已绑定卡片信息
     */
    public void getUserCard(AbstractBaseParserCallback<List<BankCard>> callback) {
        // accounttype is fixed at "1", and the response is parsed as a list of BankCard.
        new CommonRetrofitBuilder()
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("accounttype", "1")
                .setBizCode("2307")
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);
    }

    /**
     * 获取支持银行卡列表
     */
    public void getCard(AbstractBaseParserCallback<List<CardBean>> callback) {
        // Sends only the business code, with no parameters and no session credentials.
        new CommonRetrofitBuilder()
                .setBizCode("3015")
                .build()
                .enqueue(callback);
    }

    /**
     * 绑卡发送短信验证码
     */
    public void getSmsCode(String bankid, String bankAcco, String custname, String idno, String mobileno,
                           AbstractBaseParserCallback<VerifyMobileBean> callback) {
        // All holder details are passed through as given with no checks, and idtype is fixed at
        // "0".
        new CommonRetrofitBuilder()
                .setBizCode("2215")
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("bankid", bankid)
                .addParam("bankacco", bankAcco)
                .addParam("custname", custname)
                .addParam("idno", idno)
                .addParam("mobileno", mobileno)
                .addParam("idtype", "0")
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(callback);
    }

    //绑卡
    public void bindCard(String authCode, String serialNo, CommonBodyParserCallBack<BaseBean> back) {
        // Besides the session credentials, only the auth code and the serial number are sent. The
        // card details themselves are not repeated in this request.
        new CommonRetrofitBuilder()
                .setBizCode("2209")
                .addParam("authcode", authCode)
                .addParam("serialno", serialNo)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(back);
    }

    //获取是否开启邀请好友权限
    public void getInviteFriendPermission(CommonBodyParserCallBack<MenuPermission> back) {
        // The only parameter is the customer number. The response is parsed as MenuPermission
        // through the body parser callback.
        new CommonRetrofitBuilder()
                .setBizCode("3083")
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .build()
                .enqueue(back);
    }

}
