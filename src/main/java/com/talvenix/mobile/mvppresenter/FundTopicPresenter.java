/*
 * Fetches the fund topics for one topic id and forwards the list or the error straight to the
 * topic view, with no success check and no null filtering. FundRankPresenter can drive it through
 * queryFundTopic after setTopicPresenter binds it.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.FundTopicBean;
import com.talvenix.mobile.mvpcontract.FundTopicContract;
import com.talvenix.mobile.parsercallback.AbstractFundTopicParserCallback;

import java.util.List;

public class FundTopicPresenter extends FundTopicContract.AbstractFundTopicPresenter{


    @Override
    public void getFundTopic(String topicId) {
        getModel().queryFundTopic(topicId, new AbstractFundTopicParserCallback(getView()) {
            @Override
            public void onResponse(List<FundTopicBean> response) {
                getView().getTopicSuccess(response);
            }

            @Override
            public void onError(Exception e) {
                getView().getTopicFailed(e);
            }
        });
    }
}
