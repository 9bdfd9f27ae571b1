/*
 * Loads home theme-circle data from a caller-given url through the common-url query;
 * AbstractHomeThemeCircleCallback, with no overrides, parses the data and reports it.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.HomeThemeCircleContract;
import com.talvenix.mobile.parsercallback.AbstractHomeThemeCircleCallback;

public class HomeThemeCirclePresenter extends HomeThemeCircleContract.HomeThemeCirclePresenter {

    @Override
    public void getHomeThemeCircle(String url) {
        getModel().queryCommonUrl(url, new AbstractHomeThemeCircleCallback(getView()){});
    }

}
