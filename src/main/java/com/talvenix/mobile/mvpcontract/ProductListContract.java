/*
 * Declares a presenter that loads the product list through AccountModel and delivers a single
 * AccountInfo to a typed IViewCallback.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.model.AccountModel;
import com.talvenix.zlfundlibrary.bean.AccountInfo;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

public class ProductListContract {

    public static abstract class ProductListPresenter extends AbstractBasePresenter<AccountModel, IViewCallback<AccountInfo>>{

        public abstract void getProductList();
    }
}
