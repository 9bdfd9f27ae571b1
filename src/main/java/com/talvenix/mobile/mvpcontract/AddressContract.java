/*
 * Declares the presenter contract for updating account details: address, email, beneficiary and
 * controller identity, vocation and certificate validity. All of it is bound to AccountModel and a
 * view typed on BeanObject.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.model.AccountModel;
import com.talvenix.zlfundlibrary.bean.BeanObject;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

/**
 * description:  修改邮箱&地址 合约
 */
public class AddressContract {
    /**
     * Every method returns void, so results reach the view only through its
     * IViewCallback<BeanObject>.
     */
    public static abstract class AddressPresenter extends AbstractBasePresenter<AccountModel, IViewCallback<BeanObject>> {
        /**
         * 修改地址
         *
         * @param address 新的地址
         */
        public abstract void changeAddress(String address);

        /**
         * 修改邮箱地址
         *
         * @param emailAddress 新的地址
         */
        public abstract void changeEmailAddress(String emailAddress);

        /**
         * Takes identity type, code and validity as three separate strings, in the same order as
         * updateActualController.
         */
        public abstract void updateActualBeneficiary(String idType, String idCode, String idValid);

        public abstract void updateActualController(String idType, String idCode, String idValid);

        /**
         * Takes a single vocation code string.
         */
        public abstract void updateVocation(String vocationCode);

        public abstract void updateCertificateValidityPeriod(String certificateValidityPeriod);
    }

}
