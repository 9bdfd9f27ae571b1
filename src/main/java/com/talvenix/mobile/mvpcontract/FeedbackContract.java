/*
 * Declares the presenter and view for sending user feedback through AccountModel.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.model.AccountModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

/**
 * description: 意见反馈
 */
public class FeedbackContract {

    public static abstract class FeedbackPresenter extends AbstractBasePresenter<AccountModel, ViewCallback> {
        /**
         * The md5 string comes from the caller and is not computed here.
         */
        public abstract void sendFeed(String text, String contactTX, String md5);
    }

    /**
     * The success method carries no data, and failures arrive as an exception.
     */
    public interface ViewCallback extends IViewCallback {
        void feedbackSuccess();

        void onResponseFail(Exception e);
    }

}
