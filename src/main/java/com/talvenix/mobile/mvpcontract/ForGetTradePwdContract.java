/*
 * Declares two presenter and view pairs over AccountModel for resetting the trade password. One
 * sends and verifies an SMS code; the other checks the login password along with a trade password.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.model.AccountModel;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

/**
 * description: 忘记交易密码合约
 */
public class ForGetTradePwdContract {

    /**
     * Both methods take the phone number and the same sendSms string, so the send and verify calls
     * should use matching values.
     */
    public static abstract class ForgetTradePresenter extends AbstractBasePresenter<AccountModel, ForgetTradeIVewCallback> {
        /**
         * 发送短信
         *
         * @param phone    手机号
         * @param sendSms XJB
         */
        public abstract void sendSms(String phone,String sendSms);

        /**
         * 验证短信
         *
         * @param phone   手机号
         * @param code    验证
         * @param sendSms XJB
         */
        public abstract void verifySmsCode(String phone, String code,String sendSms);
    }

    /**
     * Each of the two steps has its own success method with a BaseBean and its own failure method.
     */
    public interface ForgetTradeIVewCallback extends IViewCallback {
        void sendSmsSuccess(BaseBean baseBean);

        void sendSmsFail(Exception e);

        void verifySmsSuccess(BaseBean baseBean);

        void verifySmsFail(Exception e);
    }


    /**
     * This check is a separate presenter with its own view, independent of the SMS pair.
     */
    public static abstract class CheckLoginPresenter extends AbstractBasePresenter<AccountModel, checkLoginIViewCallback> {
        /**
         * 检查登录密码
         *
         * @param password 密码
         * @param tradePwd 交易密码
         */
        public abstract void checkLogin(String password, String tradePwd);
    }

    /**
     * The success method passes the raw BaseBean, and failures arrive as an exception.
     */
    public interface checkLoginIViewCallback extends IViewCallback {
        void checkLoginSuccess(BaseBean baseBean);

        void checkLoginFail(Exception e);


    }
}
