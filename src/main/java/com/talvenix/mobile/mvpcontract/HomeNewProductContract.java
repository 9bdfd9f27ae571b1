/*
 * Declares a presenter that requests HomeNewProduct data by a type string through FundModel and
 * delivers one HomeNewProduct to a typed IViewCallback.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.bean.HomeNewProduct;
import com.talvenix.mobile.model.FundModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

public class HomeNewProductContract {

    public static abstract class HomeNewProductPresenter extends AbstractBasePresenter<FundModel, IViewCallback<HomeNewProduct>>{

        public abstract void getHomeNewProduct(String type);
    }

}
