/*
 * Pairs a presenter that fetches fund topics by topic id through FundModel with the view callback
 * it reports to.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.bean.FundTopicBean;
import com.talvenix.mobile.model.FundModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

import java.util.List;

public class FundTopicContract {

    public interface FundTopicViewCallback extends IViewCallback{

        void getTopicSuccess(List<FundTopicBean> results);

        /**
         * Failure path: the view receives the exception instead of a topic list.
         */
        void getTopicFailed(Exception e);
    }

    public static abstract class AbstractFundTopicPresenter extends AbstractBasePresenter<FundModel, FundTopicViewCallback>{

        public abstract void getFundTopic(String topicId);
    }
}
