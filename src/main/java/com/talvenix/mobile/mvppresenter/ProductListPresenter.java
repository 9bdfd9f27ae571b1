/*
 * Asks the model for the product list and leaves all parsing and view updates to a
 * SplitAccountListParserCallback built around the view.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.ProductListContract;
import com.talvenix.mobile.parsercallback.SplitAccountListParserCallback;

public class ProductListPresenter extends ProductListContract.ProductListPresenter {

    @Override
    public void getProductList() {
        getModel().productList(new SplitAccountListParserCallback(getView()));
    }
}
