/*
 * Drives the phone number change. SMS codes are sent to and checked against the current number, a
 * code is sent to the new number, and confirm submits the old and new numbers with that code. Each
 * method creates its own AccountModel and reads the current number from UserManager when called.
 * Nothing here enforces an order between the steps. Non-success responses are routed into the same
 * onError as transport errors, so the view sees one failure path per request.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvpcontract.ChangePhoneContract;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class ChangePhonePresenter extends ChangePhoneContract.ChangePhonePresenter {

    /**
     * 确认修改手机号
     * @param phoneNumber
     * @param code
     */
    @Override
    public void confirm(String phoneNumber, String code) {
        AccountModel accountModel = new AccountModel();
        // getUserInfo() must return a user here, because getMobileno() is called on it directly.
        // confirmOldTelSms and sendOldTelSms read the number the same way.
        String oldPhone = UserManager.getUserInfo().getMobileno();
        accountModel.changePhone(oldPhone,phoneNumber, code, new CommonBodyParserCallBack<BaseBean>(getView()) {
            @Override
            public void onResponse(BaseBean baseBean) {
                if (isSuccessful()) {
                    getView().changeSuccess();
                } else {
                    // Calling this callback's own onError turns a server rejection into the same
                    // failException call that a transport error produces.
                    onError(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                getView().failException(e);
            }
        });
    }

    /**
     * 向新手机号发送短信
     * @param newPhone
     */
    @Override
    public void sendSms(String newPhone) {
        AccountModel accountModel = new AccountModel();
        // The new number gets type code 003, while both old-number calls use 004, so sending and
        // checking on the old number share one code type.
        accountModel.changePhoneSms(newPhone, "003", new CommonBodyParserCallBack<BaseBean>(getView()) {
            @Override
            public void onResponse(BaseBean baseBean) {
                if (isSuccessful()) {
                    getView().smsSendSuccess();
                } else {
                    onError(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                getView().failException(e);
            }
        });
    }


    /**
     * 效验老手机发来的短信验证码
     * @param smsCode
     */
    @Override
    public void confirmOldTelSms(String smsCode) {
        AccountModel  accountModel = new AccountModel();
        String oldPhone = UserManager.getUserInfo().getMobileno();
        accountModel.checkVerifyCode(oldPhone, smsCode, "004",new CommonBodyParserCallBack<BaseBean>(getView()) {
            @Override
            public void onResponse(BaseBean baseBean) {
                if (isSuccessful()){
                    getView().oldTelSmsConfirmSuccess();
                }else {
                    onError(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                getView().failException(e);
            }
        });
    }

    /**
     * 向老手机发送短信验证码
     */
    @Override
    public void sendOldTelSms() {
        AccountModel accountModel = new AccountModel();
        String oldPhone = UserManager.getUserInfo().getMobileno();
        accountModel.getVerifyCode(oldPhone, "004", new CommonBodyParserCallBack<BaseBean>(getView()) {
            @Override
            public void onResponse(BaseBean baseBean) {
                if (isSuccessful()){
                    getView().oldTelSmsSendSuccess();
                }else {
                    onError(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                // Failures of the old-number send, including non-success responses, go to
                // oldTelSmsFail instead of failException.
                getView().oldTelSmsFail(e);
            }
        });
    }


}
