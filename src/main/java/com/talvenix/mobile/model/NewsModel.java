/*
 * Drives the message list through enqueued CommonRetrofitBuilder requests, each carrying session
 * authorization from UserManager and reporting to the caller's callback. Listing, reading,
 * deleting and counting unread messages each use their own call. The two read methods share one
 * code and differ only in the key that identifies the message.
 */
package com.talvenix.mobile.model;

import com.talvenix.mobile.manager.UserManager;
import com.talvenix.zlfundlibrary.mvp.BaseModel;
import com.talvenix.zlfundlibrary.net.builder.CommonRetrofitBuilder;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;

/**
 * 消息公告
 */

public class NewsModel extends BaseModel {
    //消息公告列表
    public void newsList(String status,int pageIndex,int pageSize,AbstractBaseParserCallback callBack){

        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        // Paging integers become strings by concatenation, so page 1 with size 20 is sent as "1"
        // and "20".
        builder.setBizCode("3019")
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("pagesize",""+pageSize)
                .addParam("pageindex",""+pageIndex)
                .addAuthorizable(UserManager.getSessionKey(),UserManager.getMctCustNo()).build()
                .enqueue(callBack);
    }

    //消息公告阅读接口
    public void newsRead(String msg_id,String read,String biztype,AbstractBaseParserCallback callBack) throws  Exception{

        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        // Identifies the message by msg_id, whereas newsReadOne sends the same code 3021 with an
        // id key. Callers must handle the declared Exception.
        builder.setBizCode("3021")
                .addParam("msg_id",msg_id)
                .addParam("biztype",biztype)
                .addParam("read",read)
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo()).build()
                .enqueue(callBack);
    }

    //消息公告阅读接口
    public void newsReadOne(String id,String read,String biztype,AbstractBaseParserCallback callBack) throws  Exception{

        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        builder.setBizCode("3021")
                .addParam("id",id)
                .addParam("biztype",biztype)
                .addParam("read",read)
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo()).build()
                .enqueue(callBack);
    }

    //消息公告删除接口
    public void newsDelete(String id,AbstractBaseParserCallback callBack) throws  Exception{

        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        // Code 3023 carries the single id given; the outcome is reported only through callBack.
        builder.setBizCode("3023")
                .addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("id",id)
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo()).build()
                .enqueue(callBack);
    }


    /**
     * 获取未读消息数量
     */
    public void messageUnreadCount(AbstractBaseParserCallback callBack){
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        // Only authorization is attached, with no mctcustno parameter, so the customer is known to
        // the request solely from the authorization values.
        builder
                .setBizCode("3063")
                .addAuthorizable(UserManager.getSessionKey(), UserManager.getMctCustNo()).build()
                .enqueue(callBack);
    }
}
