/*
 * Declares the phone-change contract over AccountModel, which sends and confirms SMS codes for the
 * old number and for a new number.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.model.AccountModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

public class ChangePhoneContract {

    /**
     * confirm takes the new phone number with its SMS code. sendOldTelSms takes no number, so the
     * implementation must supply the old one.
     */
    public static abstract class ChangePhonePresenter extends AbstractBasePresenter<AccountModel,ChangePhoneDataViewCallback>{
        /**发送短信
         *
         * @param phone 手机号
         */
        public abstract void sendSms(String phone);

        /**修改手机号
         *
         * @param phone 手机号
         */
        public abstract void confirm(String phone,String smsCode);

        /**发送短信
         */
        public abstract void sendOldTelSms();

        /**确定旧电话
         */
        public abstract void confirmOldTelSms(String smsCode);
    }

    /**
     * Seven view methods serve the four presenter steps. oldTelSmsConfirmSuccess has no dedicated
     * failure method, so its failure path is chosen by the implementation.
     */
    public interface ChangePhoneDataViewCallback extends IViewCallback{
        void smsSendSuccess();
        void smsFail(Exception exception);
        void changeSuccess();
        void failException(Exception exception);
        void oldTelSmsSendSuccess();
        void oldTelSmsFail(Exception exception);
        void oldTelSmsConfirmSuccess();
    }
}
