/*
 * Declares a presenter that fetches common trade funds by a type string through AccountModel, plus
 * a callback that returns FundInfo lists.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.model.AccountModel;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

import java.util.ArrayList;

public class TradeCommonContract {

    /**
     * Its view type is ZlPayTradeProcessContract.TradeRecordDateViewCallback, not the
     * TradeCommonViewCallback declared below.
     */
    public static abstract class TradeCommonPresenter extends AbstractBasePresenter<AccountModel, ZlPayTradeProcessContract.TradeRecordDateViewCallback>{

        public abstract void zlTradeCommon(String type);
    }

    public interface TradeCommonViewCallback extends IViewCallback{

        void responseTradeCommonFail(Exception e);

        void tradeCommonList(ArrayList<FundInfo> fundInfo);
    }
}
