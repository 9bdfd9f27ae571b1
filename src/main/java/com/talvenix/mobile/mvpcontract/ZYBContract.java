/*
 * Defines four presenter contracts, each paired with a view callback interface, for reservation,
 * product lookup, cancellation and the pay name list. Every presenter is an AbstractBasePresenter
 * over AccountModel. Each of its abstract requests has a success method and a failure method on
 * the paired callback, and results come back through those.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.bean.DirecterReservationBean;
import com.talvenix.mobile.bean.PayListNameBean;
import com.talvenix.mobile.bean.ZYBProductBean;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

/**
 * 指掐宝的Contract
 */

public class ZYBContract {
    // 指掐宝预约MVPPresenter
    public static abstract class ZYBDerectiveReservationPresenter extends AbstractBasePresenter<AccountModel, ZYBDerectiveReservationIViewCallback> {
        /**
         * Submits a reservation. The result comes back as a DirecterReservationBean through
         * ReservationSuccess, or as an exception through ReservationFaile.
         */
        public abstract void reservation(String tradePassword,String tradeAcco,String fundId,String amount,String outFundId);

        /**
         * Fetches reservation timing for a code, answered through ReservationTimeSuccess with a
         * FundInfo or through ReservationTimeFaile.
         */
        public abstract void getReservationTime(String code);
    }




    // 指掐宝预约IViewCallback
    public interface ZYBDerectiveReservationIViewCallback extends IViewCallback {

        void ReservationSuccess (DirecterReservationBean bean);

        void ReservationFaile(Exception e);

        void ReservationTimeSuccess (FundInfo bean);

        void ReservationTimeFaile(Exception e);
    }

    // 指掐宝MVPPresenter
    public static abstract class AbstractZYBProductPresenter extends AbstractBasePresenter<AccountModel, ZYBProductIViewCallback> {
        /**
         * Product data returns through getZYBSuccess as a ZYBProductBean. This presenter's
         * reservation shares the DirecterReservationBean result type with the other reservation
         * presenter.
         */
        public abstract void getZYBProduct();

        /**
         * Unlike the other reservation presenter, this one takes a share quantity as a sixth argument.
         */
        public abstract void Reservation(String closeDate,String tradePassword,String subamount,String tradeAcco,String fundId,String subQuty);
    }
    // 指掐宝IViewCallback
    public interface ZYBProductIViewCallback extends IViewCallback {
        void getZYBSuccess(ZYBProductBean  productBean);

        void getZYBFail(Exception e);

        void ReservationSuccess (DirecterReservationBean bean);

        void ReservationFaile(Exception e);
    }

    public static abstract class ZYBCancelPresenter extends  AbstractBasePresenter<AccountModel, ZYBCancleIViewCallback>{
        /**
         * The cancellation result carries no data: the view only learns of success through
         * cancelSuccess, or of the cause through cancelFail.
         */
        public abstract void cancel(String type,String tradePassword,String serialNo,String tradeAcco);
    }

    public interface ZYBCancleIViewCallback extends IViewCallback {
        void cancelSuccess();
        void cancelFail(Exception e);
    }

    public static abstract class ZYBGetPayNameList extends  AbstractBasePresenter<AccountModel,ZYBPayNameListIViewCallback>{
        public abstract void getPayNameList();
    }

    public interface  ZYBPayNameListIViewCallback extends IViewCallback{
        void getPayNameListFail(Exception e);

        void getPayNameListSuccess(PayListNameBean bean);
    };
}
