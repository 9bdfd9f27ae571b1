/*
 * Declares a presenter that checks the user's asset result through UploadModel and reports to a
 * generic IViewCallback; BaseBean is a type variable.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.model.UploadModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

public class UserAssertConstract {

    public static abstract class UserAssertPresenter<BaseBean> extends AbstractBasePresenter<UploadModel, IViewCallback<BaseBean>>{

        public abstract void getCheckAssertResult();
    }

}
