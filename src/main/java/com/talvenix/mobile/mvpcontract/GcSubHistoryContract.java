/*
 * Declares a presenter that loads the GcSub history list through UploadModel and hands the result
 * to a generic IViewCallback.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.model.UploadModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

public class GcSubHistoryContract {

    /**
     * BaseBean is a type variable here, so each subclass picks the callback's data type.
     */
    public static abstract class GcSubHistoryPresenter<BaseBean> extends AbstractBasePresenter<UploadModel, IViewCallback<BaseBean>>{

        public abstract void getGcSubHistoryList();

    }

}
