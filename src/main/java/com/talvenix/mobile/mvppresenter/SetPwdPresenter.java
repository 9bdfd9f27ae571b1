/*
 * Sets a new login password for an account through a newly created AccountModel instead of
 * getModel(), reporting success with no data and every failure through responeException.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvpcontract.ForgetLoginPwdContract;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class SetPwdPresenter extends ForgetLoginPwdContract.SetPwdPresenter {
    @Override
    public void changePwd(String password, String account) {
        try {
            AccountModel accountModel = new AccountModel();
            accountModel.setLoginPwd(account, password, new CommonBodyParserCallBack<BaseBean>(getView()) {
                @Override
                public void onResponse(BaseBean response) {

                    if (isSuccessful()) {
                        getView().responeChangePwd();
                    } else {
                        // A server-side failure is sent into onError, so both kinds of failure
                        // share responeException.
                        onError(getFundException());
                    }
                }

                @Override
                public void onError(Exception exception) {
                    getView().responeException(exception);
                }
            });
        } catch (Exception e) {
            getView().responeException(e);
        }
    }
}
