/*
 * Binds a bank card through the model and hands SMS code requests to a separately supplied
 * GetSmsCodePresenter.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.CardContract;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class BindCardPresenter extends CardContract.AbstractBindCardPresenter {

    /**
     * Stays null until setSmsPresenter is called.
     */
    private GetSmsCodePresenter mSmsPresenter;

    public void setSmsPresenter(GetSmsCodePresenter presenter) {
        mSmsPresenter = presenter;
    }

    /**
     * 绑卡
     * @param cardNo
     * @param code
     */
    @Override
    public void bindCard(String cardNo, String code) {
        getModel().bindCard(cardNo, code, new CommonBodyParserCallBack<BaseBean>(getView()) {
        });
    }

    /**
     * 获取短信验证码
     * @param userCardNo
     * @param cardNo
     * @param bankNo
     * @param mobile
     * @param type
     */
    public void getSmsCode(String userCardNo, String cardNo, String bankNo, String mobile, String type) {
        // setSmsPresenter must run before this, otherwise the call on the null field throws
        // NullPointerException. The five arguments are forwarded unchanged.
        mSmsPresenter.getSmsCode(userCardNo, cardNo, bankNo, mobile, type);
    }


}
