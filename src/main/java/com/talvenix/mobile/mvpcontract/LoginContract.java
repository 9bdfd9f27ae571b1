/*
 * Declares a login presenter that sends phone and password through AccountModel and reports to an
 * IViewCallback.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.model.AccountModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

public class LoginContract {


    /**
     * UserInfo is a type variable here, not the bean class; the subclass fixes it.
     */
    public static abstract class LoginPresenter<UserInfo> extends AbstractBasePresenter<AccountModel, IViewCallback<UserInfo>>{

        public abstract void login(String phone , String password);
    }
}
