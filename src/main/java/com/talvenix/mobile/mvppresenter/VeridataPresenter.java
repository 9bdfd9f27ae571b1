/*
 * Checks a trade password with the server and tells the view whether it matched. The request goes
 * through a new AipModel instance rather than getModel(), with a fixed first argument followed by
 * the old password. On success the view gets the bean together with the password and type passed
 * in. On failure a notice dialog offers a way to the forgotten-password screen, and the view is
 * told of the failure.
 */
package com.talvenix.mobile.mvppresenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talvenix.mobile.R;
import com.talvenix.mobile.model.AipModel;
import com.talvenix.mobile.mvpcontract.AipDetailContract;
import com.talvenix.mobile.ui.trade.ForgetTradeFirstActivity;
import com.talvenix.mobile.util.DialogUtils;
import com.talvenix.mobile.widget.RemindDialog;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;

public class VeridataPresenter  extends AipDetailContract.VeridataPresenter{
    @Override
    public void VeriyPassWord(Activity mActivity, final String oldPassword, final String type) {
        try {
            new AipModel().VerifyPassWord("2333", oldPassword, new CommonBodyParserCallBack<BaseBean>(getView()) {
                @Override
                public void onResponse(BaseBean baseBean) {
                    if (isSuccessful()){
                        // This branch runs only when isSuccessful() is true, so the view always
                        // receives true here.
                        getView().AipDetailVeridata(baseBean,isSuccessful(),oldPassword,type);
                    }else {
                        // The dialog shows the response's friendly message, and submitting it
                        // starts ForgetTradeFirstActivity from the passed Activity.
                        DialogUtils.initNoticeDialog(mActivity, baseBean.getFriendMsg(), mActivity.getString(R.string.forgive_trade_pwd), mActivity.getString(R.string.retire_input), new RemindDialog.OnSubmitListener() {
                            @Override
                            public void onSubmit(View v) {
                                mActivity.startActivity(new Intent(mActivity, ForgetTradeFirstActivity.class));
                            }
                        }, null);
                        getView().changeFail(getFundException());
                    }

                }

                @Override
                public void onError(Exception e) {
                    Logger.e(e);
                    // A request error is logged and shown as a short toast before the view's
                    // failure method is called.
                    ToastUtil.showShort(e.getMessage());
                    getView().changeFail(getFundException());
                }
            });
        } catch (Exception e) {
            // An exception thrown while the request is being set up is only printed, so in that
            // case the view gets no failure call.
            e.printStackTrace();
        }
    }
}
