/*
 * Declares a presenter that queries stock market data through FundModel. Its view gets the
 * StockMarketBean list or the exception.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.bean.StockMarketBean;
import com.talvenix.mobile.model.FundModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

import java.util.List;

public class StockMarketContract {

    public interface StockMarketViewCallback extends IViewCallback{

        void getStockMarketSuccess(List<StockMarketBean> result);

        void getStockMarketFailed(Exception e);
    }

    public static abstract class AbstractStockMarketPresenter extends AbstractBasePresenter<FundModel, StockMarketViewCallback>{

        /**
         * Takes no arguments.
         */
        public abstract void queryStockMarketData();

    }
}
