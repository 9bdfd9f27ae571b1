/*
 * Declares two presenter and view pairs over AccountModel for resetting the login password. One
 * sends and checks an SMS code; the other sets the new password.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.model.AccountModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

/**
 * description: 忘记登录密码合约
 */
public class ForgetLoginPwdContract {
    /**
     * doNext and sendSms both take a sendType string, which is passed alongside the phone number.
     */
    public static abstract class ForgetLoginPwdPresenter extends AbstractBasePresenter<AccountModel,ForgetLoginPwdDateViewCallback> {
        /**手机验证码
         *
         * @param phone 手机号
         * @param code 验证码
         */
        public abstract void doNext(String phone,String code,String sendType);

        /**发验证码
         *
         * @param phone 手机号
         */
        public abstract void sendSms(String phone,String sendType);
    }

    /**
     * Both SMS steps share one failure method, responeException, so the view cannot tell from the
     * method which step failed.
     */
    public interface ForgetLoginPwdDateViewCallback extends IViewCallback{
        void responeNext();
        void responeSms();
        void responeException(Exception e);
    }


    /**
     * changePwd takes a password and an account string.
     */
    public static abstract class SetPwdPresenter extends AbstractBasePresenter<AccountModel,ForgetLoginPwdSetDateViewCallback>{
        /**设置密码
         *
         * @param pwd 登录密码
         * @param pwd1 在次确认的登录密码
         */
        public abstract void changePwd(String password,String account);
    }



    /**
     * The success method carries no data, and failures go to responeException.
     */
    public interface ForgetLoginPwdSetDateViewCallback extends IViewCallback{
        void responeChangePwd();
        void responeException(Exception e);
    }
}
