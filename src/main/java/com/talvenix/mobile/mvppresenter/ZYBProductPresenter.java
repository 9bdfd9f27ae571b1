/*
 * Loads the ZYB product and submits a reservation, each through the model with a parser callback
 * that maps isSuccessful() to the view's success or failure method. The two requests are
 * independent, and nothing in this class makes Reservation depend on an earlier getZYBProduct
 * call. Neither callback is built with a view argument.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.DirecterReservationBean;
import com.talvenix.mobile.bean.ZYBProductBean;
import com.talvenix.mobile.mvpcontract.ZYBContract;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class ZYBProductPresenter extends ZYBContract.AbstractZYBProductPresenter {
    @Override
    public void getZYBProduct() {
        getModel().getZybProduct(new CommonBodyParserCallBack<ZYBProductBean>() {
            @Override
            public void onResponse(ZYBProductBean zybProductBean) {
                // The parsed product bean goes to the view only when the response is successful.
                if (isSuccessful()){
                    getView().getZYBSuccess(zybProductBean);
                }else {
                    getView().getZYBFail(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                getView().getZYBFail(getFundException());
            }
        });
    }

    @Override
    public void Reservation(String closeDate, String tradePassword, String subamount, String tradeAcco, String fundId, String subQuty) {
        // The model takes fundId first, ahead of closeDate, so the order differs from this
        // method's parameters; keep them aligned when editing.
        getModel().nonDirectionalReservation(fundId, closeDate,tradePassword,subamount, tradeAcco, subQuty,new CommonBodyParserCallBack<DirecterReservationBean>() {
            @Override
            public void onResponse(DirecterReservationBean zybProductBean) {
                // A successful reservation passes the parsed DirecterReservationBean to the view
                // unchanged; an unsuccessful response and a request error both report
                // getFundException().
                if (isSuccessful()){
                    getView().ReservationSuccess(zybProductBean);
                }else {
                    getView().ReservationFaile(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                getView().ReservationFaile( getFundException());
            }
        });
    }
}
