/*
 * Fetches the new-product list for the given date and code filters and returns the model call's
 * result directly, while the AbstractNewProductListParserCallback bound to the view, with no
 * overrides, does its own handling.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.FundNewProduct;
import com.talvenix.mobile.model.HomeModel;
import com.talvenix.mobile.mvpcontract.NewProductListContract;
import com.talvenix.mobile.parsercallback.AbstractNewProductListParserCallback;

import java.util.List;

public class NewProductListPresenter extends NewProductListContract.NewProductListPresenter {

    @Override
    public List<FundNewProduct> getNewProductList(String dateCode, String pcode, String ccode, String type) {
        List<FundNewProduct> products = getModel().queryNewProductList(dateCode, pcode, ccode, type,
                new AbstractNewProductListParserCallback(getView()) {
                });
        return products;
    }

}
