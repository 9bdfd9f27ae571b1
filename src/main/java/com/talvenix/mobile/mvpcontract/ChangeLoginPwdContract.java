/*
 * Declares the presenter and view for changing the login password through AccountModel.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.model.AccountModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

/**
 * description: 修改登录密码合约
 */
public class ChangeLoginPwdContract {

    /**
     * The new password comes first and the old one second; both are String, so a swapped call
     * still compiles.
     */
    public static abstract class ChangeLoginPwdPresenter extends AbstractBasePresenter<AccountModel,ChangeLoginPwdDataViewCallback> {
        /**修改登录密码
         *
         * @param newpwd 新登录密码
         * @param oldpwd 旧登录密码
         */
        public abstract void ChangeLoginPwd(String newpwd, String oldpwd);
    }

    /**
     * The success method carries no data, and failures arrive as an exception.
     */
    public interface ChangeLoginPwdDataViewCallback extends IViewCallback{
        void responeChangePwdSuccess();
        void responeException(Exception exception);
    }
}
