/*
 * Declares a presenter that submits a PeopleTypeInfo through AccountModel. Its view learns only
 * whether the submission succeeded or failed.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.bean.PeopleTypeInfo;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

public class PeopleTypeContract {

    public interface PeopleTypeDataViewCallback extends IViewCallback{

        /**
         * No data comes back; success is signalled by the call alone.
         */
        void peopleTypesuccess();

        void peopleTypefail(Exception e);
    }

    public static abstract class PeopleTypePresenter extends AbstractBasePresenter<AccountModel, PeopleTypeDataViewCallback>{

        /**
         * The whole PeopleTypeInfo bean is sent as the single argument.
         */
        public abstract void sendBankVerifyCode(PeopleTypeInfo info);
    }
}
