/*
 * Declares how the reservation list is fetched through AccountModel. The ReservationPresenter
 * takes no arguments, and its view gets either the list of ReservationBean items or the exception.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.bean.ReservationBean;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

import java.util.List;

public class ReservationContract {

    // -------------------------------------------------------------------
    // P ===> IViewCallback
    // -------------------------------------------------------------------
    public interface ReservationViewCallback extends IViewCallback {

        /**
         * This is the success path and receives the full list at once.
         */
        void ReservationList(List<ReservationBean> data);

        void responseReservationFail(Exception e);
    }

    public static abstract class ReservationPresenter extends AbstractBasePresenter<AccountModel, ReservationViewCallback> {

        /**
         * Takes no paging or user arguments.
         */
        public abstract void getRevervationListData();

    }

}
