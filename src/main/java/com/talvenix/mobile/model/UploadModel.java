/*
 * Sends upload-related requests for the current user: raw file data, saved file paths, ID card
 * fields, and several record or result queries. Every method builds a fresh CommonRetrofitBuilder
 * and adds its own params. It then attaches the session key and merchant customer number, read
 * from UserManager.getUserInfo() at call time, sets a fixed biz code and enqueues the request.
 * Nothing is returned or stored, so results arrive only through the passed callback.
 */
package com.talvenix.mobile.model;

import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.parsercallback.AbstractZlAssertCheckParserCallback;
import com.talvenix.zlfundlibrary.mvp.BaseModel;
import com.talvenix.zlfundlibrary.net.builder.CommonRetrofitBuilder;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;

/**
 * @描述 上传文件
 */
public class UploadModel extends BaseModel {

    /**
     * Sends the file data with its file type and media type. The customer number goes out twice:
     * as the custno param and inside addAuthorizable.
     */
    public void upload(String fileData, String fileType, String mediaType, AbstractBaseParserCallback callback){
        new CommonRetrofitBuilder()
                .addParam("filedata", fileData)
                .addParam("filetype",fileType)
                .addParam("mediatype",mediaType)
                .addParam("custno",UserManager.getUserInfo().getMctcustno())
                .addAuthorizable(UserManager.getUserInfo().getSessionkey(),UserManager.getUserInfo().getMctcustno())
                .setBizCode("5223")
                .build()
                .enqueue(callback);
    }

    /**
     * Sends file paths held as one string, not file contents, together with the file type.
     */
    public void saveUploadToDB(String filePathArr, String fileType, AbstractBaseParserCallback callback){
        new CommonRetrofitBuilder()
                .addParam("filepatharr", filePathArr)
                .addParam("filetype",fileType)
                .addParam("custno",UserManager.getUserInfo().getMctcustno())
                .addAuthorizable(UserManager.getUserInfo().getSessionkey(),UserManager.getUserInfo().getMctcustno())
                .setBizCode("5225")
                .build()
                .enqueue(callback);
    }

    /**
     * Takes no input besides the callback; the request carries only custno and the authorization
     * pair.
     */
    public void getAssetsUploadRecord(AbstractBaseParserCallback callback) {
        new CommonRetrofitBuilder()
                .addParam("custno", UserManager.getUserInfo().getMctcustno())
                .addAuthorizable(UserManager.getUserInfo().getSessionkey(), UserManager.getUserInfo().getMctcustno())
                .setBizCode("5221")
                .build()
                .enqueue(callback);
    }

    public void getCheckAssertResult(AbstractBaseParserCallback callback) {
        new CommonRetrofitBuilder()
                .addParam("custno", UserManager.getUserInfo().getMctcustno())
                .addAuthorizable(UserManager.getUserInfo().getSessionkey(), UserManager.getUserInfo().getMctcustno())
                .setBizCode("5227")
                .build()
                .enqueue(callback);
    }

    /**
     * Same request shape as getCheckAssertResult, with another biz code. The callback is typed as
     * AbstractZlAssertCheckParserCallback, so only that parser can receive the reply.
     */
    public void getZlAssertCheckResult(AbstractZlAssertCheckParserCallback callback) {
        new CommonRetrofitBuilder()
                .addParam("custno", UserManager.getUserInfo().getMctcustno())
                .addAuthorizable(UserManager.getUserInfo().getSessionkey(), UserManager.getUserInfo().getMctcustno())
                .setBizCode("5201")
                .build()
                .enqueue(callback);
    }

    /**
     * Uses the same custno-plus-authorization shape as the other query methods, with no extra
     * params.
     */
    public void getGcSubBuyHistory(AbstractBaseParserCallback callback) {
        new CommonRetrofitBuilder()
                .addParam("custno", UserManager.getUserInfo().getMctcustno())
                .addAuthorizable(UserManager.getUserInfo().getSessionkey(), UserManager.getUserInfo().getMctcustno())
                .setBizCode("1189")
                .build()
                .enqueue(callback);
    }

    /**
     * Each ID card field is passed through unchanged as its own string param. Unlike the other
     * methods here, the customer number is keyed mctcustno rather than custno.
     */
    public void uploadIDCardInfo(String filePathArr, String invNm, String address, String birth, String idNo,
                                 String gender, String nationality, String issue, String availablyStartDate,
                                 String availablyEndDate, AbstractBaseParserCallback callback) {
        new CommonRetrofitBuilder()
                .addParam("mctcustno", UserManager.getUserInfo().getMctcustno())
                .addParam("filepatharr", filePathArr)
                .addParam("invnm", invNm)
                .addParam("address", address)
                .addParam("birth", birth)
                .addParam("idno", idNo)
                .addParam("gender", gender)
                .addParam("nationality", nationality)
                .addParam("issue", issue)
                .addParam("availablystartdate", availablyStartDate)
                .addParam("availablyenddate", availablyEndDate)
                .addAuthorizable(UserManager.getUserInfo().getSessionkey(),UserManager.getUserInfo().getMctcustno())
                .setBizCode("2379")
                .build()
                .enqueue(callback);
    }
}
