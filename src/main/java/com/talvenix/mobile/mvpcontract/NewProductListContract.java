/*
 * Declares a presenter that fetches paged, sorted FundNewProduct lists through HomeModel for a
 * list-typed IViewCallback.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.bean.FundNewProduct;
import com.talvenix.mobile.model.HomeModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

import java.util.List;

public class NewProductListContract {

    public static abstract class NewProductListPresenter extends AbstractBasePresenter<HomeModel, IViewCallback<List<FundNewProduct>>>{

        /**
         * This method returns a List in its signature as well as binding a callback that carries
         * the same List type.
         */
        public abstract List<FundNewProduct> getNewProductList(String pageIndex , String pageSize , String type , String sort);
    }
}
