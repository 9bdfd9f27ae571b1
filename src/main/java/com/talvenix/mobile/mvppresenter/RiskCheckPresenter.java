/*
 * Reads the user's risk check and saves risk answers for an account. Server-side failures go to
 * view methods, while transport errors go to RemindUtil.onError, so the view's failure methods are
 * reached only by responses that carry a failure code.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.RiskBean;
import com.talvenix.mobile.mvpcontract.RiskCheckContract;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.RemindUtil;

public class RiskCheckPresenter extends RiskCheckContract.RiskCheckPresenter {
    @Override
    public void getRiskCheck() {
        getModel().checkUserRisk(new CommonBodyParserCallBack<RiskBean>(getView()) {
            @Override
            public void onResponse(RiskBean response) {
                if (isSuccessful()) {
                    getView().riskCheckView(response);
                } else {
                    // A non-success response reaches the view's generic response method with the
                    // fund exception.
                    getView().response(getFundException());
                }
            }

            @Override
            public void onError(Exception exception) {
                RemindUtil.onError(exception);
            }
        });
    }

    @Override
    public void saveRiskCompliance(String account, String answers, int code) {
        getModel().saveUserRisk(account, answers, code, new CommonBodyParserCallBack<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (isSuccessful()) {
                    getView().saveRiskSuccess();
                } else {
                    getView().saveRiskFaile(getFundException());
                }
            }

            @Override
            public void onError(Exception exception) {
                RemindUtil.onError(exception);
            }
        });
    }
}
