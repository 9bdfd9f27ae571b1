/*
 * Pairs a trade view callback with an abstract presenter for buying, converting and contract
 * lookup. A presenter built on CommonTradeModel performs the requests. It reports each outcome
 * through a success method or a failure method of CommonTradeViewCallback, and the failure method
 * takes the Exception.
 */
package com.talvenix.mobile.mvp.contract;

import com.talvenix.mobile.bean.TransResult;
import com.talvenix.mobile.mvp.model.CommonTradeModel;
import com.talvenix.mobile.mvp.model.PublicInfoModel;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.CFPBean;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

public class CommonTradeContract {

    /**
     * Failures arrive as Exception objects. Success methods receive a TransResult, a CFPBean or a
     * BaseBean, depending on the operation.
     */
    public interface CommonTradeViewCallback extends IViewCallback {
        void verifyFailed(Exception e);

        void BankCardSubSuccess(TransResult transResult);

        void BankCardSubFalue(Exception e);

        void CFPSuccess(CFPBean cfpBean);

        void CFPFail(Exception e);

        void getCommonBuySuccess(BaseBean baseEntity);

        void getCommonBuyFailed(Exception e);

        void ConSubSuccess(TransResult e);

        void ConSubFalue(Exception e);

        void TOConSubSuccess(TransResult e);

        void TOConSubFalue(Exception e);

        void getFundFeeSuccess(BaseBean baseEntity);

        void getFundFeeFailed(Exception e);
    }

    /**
     * The generic parameters fix the model type to CommonTradeModel and the view type to
     * CommonTradeViewCallback; subclasses supply every operation.
     */
    public static abstract class CommonTradePresenter extends AbstractBasePresenter<CommonTradeModel, CommonTradeViewCallback> {
        /**
         * 查询基金契约信息
         *
         * @param fundId code
         */
        public abstract void queryFundContractsWithFundId(String fundId);

        /**
         * @param tradeAccount 第三方账号
         * @param tradeToken   第三方token
         * @param fundId       fundId
         * @param subAmt       subamt
         * @param paymentType  paymentType
         * @param isChecked    是否已读风险揭示书
         */
        public abstract void buyWithBankCard(String tradeAccount, String tradeToken, String fundId,
                                             String subAmt, String paymentType, Boolean isChecked);

        /**
         * 货币基金转换
         *
         * @param tradeAccount tradeAccount
         * @param tradeToken   tradeToken
         * @param inFundId     inFundId
         * @param outFundId    outFundId
         * @param subquty      subquty
         */
        public abstract void ConvertFundSub(String tradeAccount, String tradeToken, String inFundId, String outFundId, String subquty, Boolean isReadBook);


        // t+0基金转换
        public abstract void buyWithT0Convert(String tradeAccount, String tradeToken, String inFundId, String outFundId, String subquty, Boolean isReadBook)
                throws Exception;

        /**
         * Builds a new PublicInfoModel on every call instead of keeping one, so a caller that
         * needs the same instance twice must hold on to the returned object.
         */
        public PublicInfoModel getProductInfoModel() {
            return new PublicInfoModel();
        }

        /**
         * @param tradeToken 第三方token
         * @param fundId     fundId
         * @param subAmt     subamt
         * @param isChecked  是否已读风险揭示书
         */
        public abstract void newBuyWithBankCard(String tradeToken, String tradeAccount, String fundId, String subAmt, String paymentType, Boolean isChecked, String paymentMethod, int postponeFlag);
    }
}
