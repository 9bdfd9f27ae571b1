/*
 * Declares the presenter and view contract for looking up the trade records of a payment order
 * through AccountModel.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.model.AccountModel;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

import java.util.ArrayList;

/**
 * 支付交易流程
 */

public class ZlPayTradeProcessContract {

    public static abstract class ZlPayTradeProcessPresenter extends AbstractBasePresenter<AccountModel,TradeRecordDateViewCallback>{
        /**
         * Results for the order id arrive through tradeRecord as a list of FundInfo, and failures
         * arrive through responseZlPayFail.
         */
        public abstract void getRecord(String orderId);
    }

    public interface  TradeRecordDateViewCallback extends IViewCallback{
        void  tradeRecord(ArrayList<FundInfo> arrayList);

        void responseZlPayFail(Exception e);
    }
}
