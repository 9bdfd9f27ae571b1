/*
 * Requests the asset upload history from the model. The UploadRecordBean response is handled
 * entirely by an empty CommonBodyParserCallBack bound to the view.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.UploadRecordBean;
import com.talvenix.mobile.mvpcontract.AssetsUploadRecordConstract;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class AssetsUploadRecordPresenter extends AssetsUploadRecordConstract.AssetsUploadRecordPresenter<UploadRecordBean> {
    @Override
    public void getAssetsUploadRecord() {
        getModel().getAssetsUploadRecord(new CommonBodyParserCallBack<UploadRecordBean>(getView()) {
        });
    }
}
