/*
 * Covers the invited-friend list and the SMS code steps of the invite flow. Each method builds a
 * CommonRetrofitBuilder with a code and session authorization and enqueues it to the caller's
 * callback. The code methods run in order: sendInviteFriendVerificationCod asks for a code for a
 * mobile number, and verificationVerificationCode later submits that number, the smsbizcode and
 * the received authcode.
 */
package com.talvenix.mobile.model;

import com.talvenix.mobile.manager.UserManager;
import com.talvenix.zlfundlibrary.mvp.BaseModel;
import com.talvenix.zlfundlibrary.net.builder.CommonRetrofitBuilder;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;

/**
 * 邀请人与被邀请人信息列表
 */

public class InviteFriendListModel extends BaseModel {
    public void getInviteFriendList(int pageindex, int pagesize, AbstractBaseParserCallback callback){
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        // The session key and customer number come from UserManager.getUserInfo() rather than the
        // static getters, and no mctcustno parameter is sent. The paging integers go to the int
        // overload of addParam.
        builder.addParam("pageindex", pageindex).addParam("pagesize", pagesize)
                .addAuthorizable(UserManager.getUserInfo().getSessionkey(), UserManager.getUserInfo().getMctcustno())
                .setBizCode("3081").build()
                .enqueue(callback);
    }

    /**
     * 获取手机验证码
     * @param mobileno
     * @param smsbizcode
     * @param callback
     */
    public void sendInviteFriendVerificationCod(String mobileno, String smsbizcode, AbstractBaseParserCallback callback){
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        builder.addParam("mobileno", mobileno).addParam("smsbizcode", smsbizcode)
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .setBizCode("3077").build()
                .enqueue(callback);
    }

    /**
     * 验证注册码
     * @param mctcustno
     * @param mobileno
     * @param smsbizcode
     * @param authcode
     * @param inviteMode
     * @param callback
     */
    public void verificationVerificationCode(String mctcustno, String mobileno, String smsbizcode, String authcode, String inviteMode, AbstractBaseParserCallback callback){
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        // The mctcustno parameter is the caller's value, while authorization still uses the
        // logged-in customer, so the two can differ. inviteMode is sent under the lower case key
        // invitemode.
        builder.addParam("mctcustno", mctcustno).addParam("mobileno", mobileno)
                .addParam("smsbizcode", smsbizcode).addParam("authcode", authcode)
                .addParam("invitemode", inviteMode)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo())
                .setBizCode("3079").build()
                .enqueue(callback);
    }
}
