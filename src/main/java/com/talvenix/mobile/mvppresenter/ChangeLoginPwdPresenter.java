/*
 * Changes the login password through AccountModel and tells the view whether the change succeeded.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvpcontract.ChangeLoginPwdContract;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class ChangeLoginPwdPresenter extends ChangeLoginPwdContract.ChangeLoginPwdPresenter {

    @Override
    public void ChangeLoginPwd(String password, String newPassword) {
        // A new AccountModel is created for this call instead of using getModel().
        AccountModel accountModel = new AccountModel();
        accountModel.changeLoginPwd(password, newPassword, new CommonBodyParserCallBack<BaseBean>(getView()) {

            @Override
            public void onResponse(BaseBean baseBean) {
                if (isSuccessful()) {
                    getView().responeChangePwdSuccess();
                } else {
                    // A non-success response passes the callback's parsed exception, while a
                    // transport error at onError passes the raw e.
                    getView().responeException(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                getView().responeException(e);
            }
        });
    }
}
