/*
 * Declares a presenter over CashTakeModel with two operations, CashTake and Recharge, and one view
 * that receives three success and failure pairs.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.bean.CashTakeNormalSuccessBean;
import com.talvenix.mobile.bean.CashTakeSuccessBean;
import com.talvenix.mobile.bean.RechargeSuccessBean;
import com.talvenix.mobile.model.CashTakeModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

public class CashTakeContract {
    public static abstract class CashTakePresenter extends AbstractBasePresenter<CashTakeModel,CashTakeResult>{
        /**
         * CashTake and Recharge take the same five strings in the same order, so arguments swapped
         * between the methods still compile.
         */
        public abstract void CashTake(String fundcode, String amount, String pwd, String sharemode, String bundle);
        public abstract void Recharge(String fundcode, String amount, String pwd, String sharemode, String bundle);

    }

    /**
     * There are three result pairs but only two presenter methods. Which call reaches
     * CashTakeNormalSuccess or CashTakeNormalFail is decided by the implementation.
     */
    public interface CashTakeResult extends IViewCallback{
        void CashTakeNormalSuccess(CashTakeNormalSuccessBean bean);
        void CashTakeNormalFail(Exception e);

        void CashTakeSuccess(CashTakeSuccessBean bean);
        void CashTakeFail(Exception e);

        void RechargeSuccess(RechargeSuccessBean bean);
        void RechargeFail(Exception e);
    }
}
