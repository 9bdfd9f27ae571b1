/*
 * Sends profile updates to the attached model, one request per method, for postal address, email,
 * certificate validity, vocation, actual controller and actual beneficiary. Each request uses an
 * empty anonymous CommonBodyParserCallBack bound to the current view, so the BeanObject response
 * is handled entirely by that library callback.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.AddressContract;
import com.talvenix.zlfundlibrary.bean.BeanObject;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class AddressPresenter extends AddressContract.AddressPresenter{

    @Override
    public void changeAddress(String address) {
        // The trailing {} makes an anonymous subclass with no overrides, which keeps the library's
        // default handling for the view returned by getView() at request time.
        getModel().updateAddress(address,new CommonBodyParserCallBack<BeanObject>(getView()){});
    }

    @Override
    public void changeEmailAddress(String address) {
        getModel().updateEmailAddress(address,new CommonBodyParserCallBack<BeanObject>(getView()){});
    }

    @Override
    public void updateCertificateValidityPeriod(String cerValidity) {
        getModel().updateCertificateValidityPeriod(cerValidity,new CommonBodyParserCallBack<BeanObject>(getView()){});
    }

    @Override
    public void updateVocation(String vocation) {
        getModel().updateVocation(vocation,new CommonBodyParserCallBack<BeanObject>(getView()){});
    }

    @Override
    public void updateActualController(String actualController, String idCardType, String idCard) {
        // Forwards the name, ID card type and ID card number in that order, as
        // updateActualBeneficiary does.
        getModel().updateActualController(actualController,idCardType,idCard,new CommonBodyParserCallBack<BeanObject>(getView()){});
    }

    @Override
    public void updateActualBeneficiary(String actualBeneficiary, String idCardType, String idCard) {
        getModel().updateActualBeneficiary(actualBeneficiary,idCardType,idCard,new CommonBodyParserCallBack<BeanObject>(getView()){});
    }
}
