/*
 * Sends the name and password to the model's login and lets a CommonBodyParserCallBack typed for
 * UserInfo report the result to the view.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.UserInfo;
import com.talvenix.mobile.mvpcontract.LoginContract;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class LoginPresenter extends LoginContract.LoginPresenter<UserInfo> {

    @Override
    public void login(String name, String password) {
        // Exceptions thrown while the call is being started are only printed, so the view gets no
        // failure callback for them.
        try {
            getModel().login(name, password, new CommonBodyParserCallBack<UserInfo>(getView()) {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
