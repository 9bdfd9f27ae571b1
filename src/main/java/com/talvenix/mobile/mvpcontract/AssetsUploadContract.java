/*
 * Declares the presenter side of the upload screen for assets, feedback images and ID-card data. A
 * concrete presenter implements the three abstract calls using UploadModel and reports back
 * through an IViewCallback of the given type.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.model.UploadModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

/**
 * description: 上传资产、反馈图片和身份证信息协议
 */
public class AssetsUploadContract {

    /**
     * T is the result type handed to the view callback. Each screen picks its own result type when
     * it subclasses this presenter.
     */
    public static abstract class AssetsUploadPresenter<T> extends AbstractBasePresenter<UploadModel, IViewCallback<T>> {

        /**
         * 上传一张图片
         *
         * @param path 图片的Base64数据
         * @param name 文件类型，如 identitycard、suggest
         * @param des  媒体类型，如 media/jpg
         */
        public abstract void upload(String path, String name, String des);

        /**
         * 保存已上传文件的记录
         */
        public abstract void saveUploadToDB(String path, String name);

        /**
         * 提交身份证照片路径和识别出的证件信息
         */
        public abstract void uploadIDCardInfo(String name, String code, String start_date, String due_date, String address,
                                              String birth_date, String kind, String issue_by, String nation, String sex);
    }
}
