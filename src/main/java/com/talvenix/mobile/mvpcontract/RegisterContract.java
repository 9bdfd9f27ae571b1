/*
 * Declares a register presenter that sends phone and SMS code through AccountModel and reports to
 * an IViewCallback typed on UserInfo.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.bean.UserInfo;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

public class RegisterContract {

    // -------------------------------------------------------------------
    // P ===> DataLab
    // -------------------------------------------------------------------
    public static abstract class AbstractRegisterPresenter extends AbstractBasePresenter<AccountModel, IViewCallback<UserInfo>>{

        /**
         * Takes the SMS code as a string alongside the phone number.
         */
        public abstract void register(String phone, String sms);
    }
}
