/*
 * Requests notice data with two enqueued CommonRetrofitBuilder calls. Both carry the customer
 * number but no session authorization, and both deliver the JSON body to an
 * AbstractBodyJsonParserCallback.
 */
package com.talvenix.mobile.model;

import com.talvenix.mobile.manager.UserManager;
import com.talvenix.zlfundlibrary.mvp.BaseModel;
import com.talvenix.zlfundlibrary.net.builder.CommonRetrofitBuilder;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBodyJsonParserCallback;

/**
 * 公告model
 */

public class NoticeModel extends BaseModel {

    // 公告
    public void getNoticeInfo(AbstractBodyJsonParserCallback callback) {
        CommonRetrofitBuilder commonBuilder = new CommonRetrofitBuilder();
        // The slug is fixed to gsgg, and startindex and endindex are both 1, so the start and end
        // of the range are the same index.
        commonBuilder.setBizCode("1201").addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("slug", "gsgg")
                .addParam("startindex", "1")
                .addParam("endindex", "1")
                .build()
                .enqueue(callback);
    }

    public void getSingleNoticeInfo(long noticeId, AbstractBodyJsonParserCallback callback) {
        CommonRetrofitBuilder commonBuilder = new CommonRetrofitBuilder();
        // noticeId goes through the long overload of addParam under the key inner_codes.
        commonBuilder.setBizCode("1211")
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("inner_codes", noticeId)
                .build()
                .enqueue(callback);
    }

}
