/*
 * Sends one request, business code 2347, that submits a mobile number, an address and a resident
 * type for a customer.
 */
package com.talvenix.mobile.model;

import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.mvp.BaseModel;
import com.talvenix.zlfundlibrary.net.builder.CommonRetrofitBuilder;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

public class FinishInfoModel extends BaseModel {

    /**
     * The customer number and session key come from the caller, not from UserManager. The customer
     * number serves both as a parameter and for authorization.
     */
    public void finishInfo(String mobileNo,String addr,String mctcustno, String sessionkey,String residentType,CommonBodyParserCallBack<BaseBean> back){
        new CommonRetrofitBuilder()
                .setBizCode("2347")
                .addParam("mobileno",mobileNo)
                .addParam("addr",addr)
                .addParam("mctcustno",mctcustno)
                .addParam("residenttype",residentType)
                .addAuthorizable(sessionkey,mctcustno)
                .build()
                .enqueue(back);
    }
}
