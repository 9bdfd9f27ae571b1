/*
 * Sends a phone-and-password registration; the anonymous callback overrides nothing, so
 * CommonBodyParserCallBack, given the view, handles the whole response.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.UserInfo;
import com.talvenix.mobile.mvpcontract.RegisterContract;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class RegisterPresenter extends RegisterContract.AbstractRegisterPresenter {
    @Override
    public void register(String phone, String pwd) {
        try {
            this.getModel().register(phone, pwd, new CommonBodyParserCallBack<UserInfo>(this.getView()) {
            });
        } catch (Exception e) {
            // An exception thrown while issuing the request is only printed, so the view is not
            // told of it.
            e.printStackTrace();
        }
    }
}
