/*
 * Declares a presenter contract for loading asset upload records through UploadModel, with the
 * view's result type left to the subclass.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.model.UploadModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

/**
 * description: 上传资产记录协议
 */
public class AssetsUploadRecordConstract {

    /**
     * T fixes the view's result type, and getAssetsUploadRecord takes no arguments.
     */
    public static abstract class AssetsUploadRecordPresenter<T> extends AbstractBasePresenter<UploadModel, IViewCallback<T>> {

        public abstract void getAssetsUploadRecord();
    }
}
