/*
 * Asks the model for the user's check-assert result; the empty anonymous CommonBodyParserCallBack,
 * given the view, handles the whole response.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.CheckAssertBean;
import com.talvenix.mobile.mvpcontract.UserAssertConstract;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class UserAssertPresenter extends UserAssertConstract.UserAssertPresenter<CheckAssertBean> {
    @Override
    public void getCheckAssertResult() {
        getModel().getCheckAssertResult(new CommonBodyParserCallBack<CheckAssertBean>(getView()) {
        });
    }
}
