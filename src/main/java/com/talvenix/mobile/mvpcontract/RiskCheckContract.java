/*
 * Declares the risk-check flow on FundProductModel. The presenter fetches a risk questionnaire and
 * saves answers. The view has a separate success and failure method for each of the two requests.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.bean.RiskBean;
import com.talvenix.mobile.model.FundProductModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

public class RiskCheckContract {

    // -------------------------------------------------------------------
    // P ===> IViewCallback
    // -------------------------------------------------------------------
    public interface RiskCheckViewCallback extends IViewCallback{

        /**
         * Receives the RiskBean fetched by getRiskCheck.
         */
        void riskCheckView(RiskBean data);

        /**
         * This is the failure path for the fetch, not for the save.
         */
        void response(Exception e);

        /**
         * Success carries no data; the save has no result body here.
         */
        void saveRiskSuccess();

        void saveRiskFaile(Exception e);
    }

    // -------------------------------------------------------------------
    // View ===> P
    // -------------------------------------------------------------------
    public static abstract class  RiskCheckPresenter extends AbstractBasePresenter<FundProductModel, RiskCheckViewCallback> {

        public abstract void getRiskCheck();

        /**
         * Answers are sent as one riskIds string, with an int version.
         */
        public abstract void saveRiskCompliance(String userId,String riskIds,int versionIds);
    }
}
