/*
 * Declares two withdraw requests on AccountModel that share one view. The view gets the BaseBean
 * reply or the exception.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.model.AccountModel;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

public class WithdrawContract  {

    public static abstract class WithdrawPresenterAbstract extends AbstractBasePresenter<AccountModel, WithdrawIViewCallback> {

        /**
         * Needs the serial number, trade account and trade password.
         */
        public abstract void withdraw(String serialNo, String tradeAcco, String tradePassword);

        /**
         * This Gc variant takes the same three arguments and reports through the same two callback
         * methods.
         */
        public abstract void withDrawGc(String serialNo, String tradeAcco, String tradePassword);
    }


    public interface WithdrawIViewCallback extends IViewCallback{

        void withdrawSuccess(BaseBean result);

        void withdrawPayfail(Exception e);
    }
}
