/*
 * Requests stock market data and lets a CommonParserCallback, given the view, do all parsing and
 * reporting; its type argument is inferred from the parameter of queryStockMarketData.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.StockMarketContract;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonParserCallback;

public class StockMarketPresenter extends StockMarketContract.AbstractStockMarketPresenter {
    @Override
    public void queryStockMarketData() {
        getModel().queryStockMarketData(new CommonParserCallback<>(getView()));
    }
}
