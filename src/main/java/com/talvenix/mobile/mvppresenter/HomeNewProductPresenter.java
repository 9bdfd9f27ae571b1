/*
 * Loads home new-product data from a caller-given url; AbstractNewProductParserCallback, left
 * without overrides, does the parsing and reports to the view.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.HomeNewProductContract;
import com.talvenix.mobile.parsercallback.AbstractNewProductParserCallback;

public class HomeNewProductPresenter extends HomeNewProductContract.HomeNewProductPresenter {

    @Override
    public void getHomeNewProduct(String url) {
        getModel().queryNewProduct(url, new AbstractNewProductParserCallback(getView()) {
        });
    }

}
