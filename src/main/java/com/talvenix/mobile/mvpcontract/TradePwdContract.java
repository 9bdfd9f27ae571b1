/*
 * Declares presenters for setting and verifying a trade password through AccountModel. A shared
 * error method and two separate success signals let the view tell which call finished.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.model.AccountModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

public class TradePwdContract {


    /**
     * T passes through to IViewCallback, so implementers choose its data type.
     */
    public interface TradePwdDataViewCallback<T> extends IViewCallback<T>{

        void tradePwdError(Exception e);

        void verifyTradePwdSuccess();

        void changeTradePwdSuccess();
    }

    /**
     * Uses the raw TradePwdDataViewCallback, leaving T unchecked.
     */
    public static abstract class TradePwdPresenter extends AbstractBasePresenter<AccountModel, TradePwdDataViewCallback>{

        public abstract void tradePwd(String tradePwd);

        public abstract void verifyTradePwd(String tradePwd);
    }
}
