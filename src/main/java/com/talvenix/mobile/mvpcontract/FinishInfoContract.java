/*
 * Declares the presenter and view for completing user information through FinishInfoModel.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.model.FinishInfoModel;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

/**
 * description:完善信息合约
 */
public class FinishInfoContract {
    public static abstract class FinishInfoPresenter extends AbstractBasePresenter<FinishInfoModel,FinishInfoIview>{
        /**完善信息
         *
         * @param address 地址
         * @param mobile 手机号
         * @param email 邮箱
         */
        public abstract void finishinfo(String address, String mobile, String email);
    }

    /**
     * The view also supplies data: getAddr and getMobileNo let the presenter read input from the
     * view as well as from finishinfo's arguments. Failures can arrive at changeFail or at
     * changeInfoFailed.
     */
    public interface FinishInfoIview extends IViewCallback{
        void changeFail(Exception e);

        void changeInfoSuccess(BaseBean info);
        void changeInfoFailed(Exception e);

        String getAddr();
        String getMobileNo();
    }
}
