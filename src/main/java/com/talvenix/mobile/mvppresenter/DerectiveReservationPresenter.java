/*
 * Submits a directional reservation and queries a fund's reservation time, turning each model
 * callback into a success or failure call on the view. Both callbacks are created without the
 * view. Both treat a transport error like a rejected response by handing getFundException() to the
 * failure method.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.DirecterReservationBean;
import com.talvenix.mobile.mvpcontract.ZYBContract;
import com.talvenix.mobile.parsercallback.AbstractFundBodyParserCallback;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class DerectiveReservationPresenter extends ZYBContract.ZYBDerectiveReservationPresenter {
    @Override
    public void reservation(String tradePassword, String tradeAcco, String fundId, String amount, String outFundId) {
        // isSuccessful() chooses between ReservationSuccess with the parsed
        // DirecterReservationBean and ReservationFaile with the callback's FundException.
        getModel().directionalReservation(tradePassword, tradeAcco, fundId, amount, outFundId, new CommonBodyParserCallBack<DirecterReservationBean>() {
            @Override
            public void onResponse(DirecterReservationBean data) {
                if (isSuccessful()) {
                    getView().ReservationSuccess(data);
                } else {
                    getView().ReservationFaile(getFundException());
                }
            }

            // Transport errors are reported to the view as a reservation failure.
            @Override
            public void onError(Exception exception) {
                getView().ReservationFaile(getFundException());
            }
        });
    }

    @Override
    public void getReservationTime(String fundCode) {
        // AbstractFundBodyParserCallback parses the reply as a FundInfo, and the success flag
        // again picks between ReservationTimeSuccess and ReservationTimeFaile.
        getModel().getReservationTime(fundCode, new AbstractFundBodyParserCallback() {
            @Override
            public void onResponse(FundInfo data) {
                if (isSuccessful()) {
                    getView().ReservationTimeSuccess(data);
                } else {
                    getView().ReservationTimeFaile(getFundException());
                }
            }

            @Override
            public void onError(Exception exception) {
                // The exception argument is not forwarded; the view gets getFundException(), as in
                // reservation.
                getView().ReservationTimeFaile(getFundException());
            }
        });
    }
}
