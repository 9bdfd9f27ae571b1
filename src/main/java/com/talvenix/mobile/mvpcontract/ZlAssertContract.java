/*
 * Declares a single presenter contract that fetches an asset check result through UploadModel.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.bean.ZlCheckAssertBean;
import com.talvenix.mobile.model.UploadModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

public class ZlAssertContract {
    /**
     * The view is the generic IViewCallback typed by ZlCheckAssertBean rather than a dedicated
     * interface.
     */
    public static abstract class ZlAssertPresenter extends AbstractBasePresenter<UploadModel,IViewCallback<ZlCheckAssertBean>>{
        public abstract void getZlAssertCheckResult();
    }
}
