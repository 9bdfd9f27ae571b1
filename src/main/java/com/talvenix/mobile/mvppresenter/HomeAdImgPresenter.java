/*
 * Loads home advertisement image data from a caller-given url through the model's common-url
 * query; the parser callback handles parsing and reporting.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.HomeAdImgContract;
import com.talvenix.mobile.parsercallback.AbstractHomeAdImgParserCallback;

public class HomeAdImgPresenter extends HomeAdImgContract.HomeAdImgPresenter {

    @Override
    public void getHomeAdImg(String url) {
        getModel().queryCommonUrl(url, new AbstractHomeAdImgParserCallback(getView()) {
        });
    }

}
