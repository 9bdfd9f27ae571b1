/*
 * Loads the reservation list through the model and passes it to the view on success; both a
 * failure code and a transport error reach responseReservationFail with the callback's fund
 * exception.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.ReservationBean;
import com.talvenix.mobile.mvpcontract.ReservationContract;
import com.talvenix.mobile.parsercallback.AbstractReservationParserCallback;

import java.util.List;

public class ReservationPresenter extends ReservationContract.ReservationPresenter {
    @Override
    public void getRevervationListData() {
        // The callback is built with no view argument, so every view update happens in the two
        // overrides below.
        getModel().getReservationListData(new AbstractReservationParserCallback<List<ReservationBean>>() {
            @Override
            public void onResponse(List<ReservationBean> response) {
                if (isSuccessful()) {
                    getView().ReservationList(response);
                } else {
                    getView().responseReservationFail(getFundException());
                }
            }

            @Override
            public void onError(Exception exception) {
                getView().responseReservationFail(getFundException());
            }
        });
    }
}
