/*
 * Fetches the user's bank cards as a list of CardBean and reports either success or a parsed
 * failure to the view.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.CardBean;
import com.talvenix.mobile.mvpcontract.CardContract;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyDataListParserCallBack;
import com.talvenix.zlfundlibrary.util.RemindUtil;

import java.util.List;

/**
 * 完善信息Presenter
 */

public class CardPresenter extends CardContract.AbstractCardPresenter {

    /**
     * 获取用户银行卡信息
     */
    @Override
    public void getCard() {
        getModel().getCard(new CommonBodyDataListParserCallBack<List<CardBean>>(getView()) {
            @Override
            public void onResponse(List<CardBean> beans) {
                // A response that parses but is not successful goes to getCardFailed with the
                // callback's exception.
                if (isSuccessful()) {
                    getView().getCardSuccess(beans);
                } else {
                    getView().getCardFailed(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                // Transport errors go to RemindUtil, not to the view, so getCardFailed is not
                // called for them.
                RemindUtil.onError(e);
            }
        });
    }

}
