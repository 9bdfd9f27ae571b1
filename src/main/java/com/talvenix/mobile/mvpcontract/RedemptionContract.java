/*
 * Declares four redemption requests on RedemptionModel and the view that hears their outcome.
 * RedemptionViewCallback has one success and one error method each for cash-pay and bank-card
 * redemptions, and each success carries a TransResult.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.bean.TransResult;
import com.talvenix.mobile.model.RedemptionModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

public class RedemptionContract {

    public interface RedemptionViewCallback extends IViewCallback{

        void redeemContractToCashPaySuccess(TransResult result);

        void redeemContractToCashPayError(Exception error);

        /**
         * The bank-card pair is separate from the cash-pay pair, so a view can tell the two
         * destinations apart.
         */
        void redeemContractToBankCardSuccess(TransResult result);

        void redeemContractToBankCardError(Exception error);
    }

    public static abstract class RedemptionPresenter extends AbstractBasePresenter<RedemptionModel, RedemptionViewCallback>{

        /**
         * Redeems a share count to a payment id with a price type.
         */
        public abstract void redeemToCashPay(String fundCode, String tradePwd, String payId, double tradeShare, String priceType);

        /**
         * Only this method takes a trade amount rather than a share count.
         */
        public abstract void redeemGcToBankCard(String fundCode, String tradePwd, String bankCardNo, double tradeAmount, String priceType);

        /**
         * Only this method takes no price type.
         */
        public abstract void redeemToBankCard(String fundCode, String tradePwd, String bankCardNo, double tradeShare);

        /**
         * This Gc variant targets an asset code instead of a pay id.
         */
        public abstract void redeemToGcCashPay(String fundCode, String tradePwd, String assetCode, double tradeShare, String priceType);
    }
}
