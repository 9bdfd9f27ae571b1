/*
 * Verifies a user name and password through the model and reports either the BaseBean or a failure
 * to the view.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.ForGetTradePwdContract;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class CheckLoginPresenter extends ForGetTradePwdContract.CheckLoginPresenter{

    @Override
    public void checkLogin(String userName, String passWord) {
        // The callback is created without getView(), so results reach the view only through the
        // explicit calls below. Both failure paths pass getFundException().
        getModel().checkLogin(userName, passWord,new CommonBodyParserCallBack<BaseBean>(){
            @Override
            public void onResponse(BaseBean baseBean) {
                if (isSuccessful()) {
                    getView().checkLoginSuccess(baseBean);
                } else {
                    getView().checkLoginFail(getFundException());
                }}

            @Override
            public void onError(Exception e) {
                getView().checkLoginFail(getFundException());
            }

        });
    }

}
