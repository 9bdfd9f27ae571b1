/*
 * Forwards file uploads, local upload records and ID card details to the model. Each request uses
 * an empty CommonBodyParserCallBack typed on UploadResponse and bound to the view, so all result
 * handling stays in that library callback.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.UploadResponse;
import com.talvenix.mobile.mvpcontract.AssetsUploadContract;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class AssetsUploadPresenter extends AssetsUploadContract.AssetsUploadPresenter<UploadResponse>{
    @Override
    public void upload(String path, String name, String des) {
        getModel().upload(path, name, des, new CommonBodyParserCallBack<UploadResponse>(getView()) {

        });
    }

    @Override
    public void saveUploadToDB(String path, String name) {
        getModel().saveUploadToDB(path, name, new CommonBodyParserCallBack<UploadResponse>(getView()) { });
    }

    @Override
    public void uploadIDCardInfo(String name,String code,String start_date,String due_date,String address,String birth_date,String kind,String issue_by,String nation,String sex) {
        // The ten ID card fields are passed as strings by position, in the same order as the
        // parameters.
        getModel().uploadIDCardInfo(name,code,start_date,due_date,address,birth_date,kind,issue_by,nation,sex, new CommonBodyParserCallBack<UploadResponse>(getView()) { });
    }
}
