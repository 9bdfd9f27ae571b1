/*
 * Declares two presenter and view pairs over FundProductModel: one loads cash pay info and one
 * loads its list detail. Neither presenter method takes arguments.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.bean.CashPayInfo;
import com.talvenix.mobile.bean.CashPayListDetailInfo;
import com.talvenix.mobile.model.FundProductModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

public class CashPayContract {
    public static abstract class CashPayPresenter extends AbstractBasePresenter<FundProductModel,CashPayViewCallback>{
        public abstract void getCashPay();
    }

    public interface CashPayViewCallback extends IViewCallback{
        void cashPayList(CashPayInfo bean);
        void changeFail(Exception e);
    }

    public static abstract class CashPayListDetailPresenter extends AbstractBasePresenter<FundProductModel,CashPayListDetailViewCallback>{
        public abstract void getCashPayListDeatil();
    }

    /**
     * Unlike CashPayViewCallback, this view is also typed IViewCallback<CashPayListDetailInfo>
     * while declaring its own cashPayListDetail method. Failures go to response.
     */
    public interface CashPayListDetailViewCallback extends IViewCallback<CashPayListDetailInfo>{
        void cashPayListDetail(CashPayListDetailInfo level);
        void response(Exception e);
    }
}
