/*
 * Declares the Retrofit calls that return a BaseBean: a form-encoded POST to OpenAPI.do with one
 * data field, and a nested GET interface.
 */
package com.talvenix.zlfundlibrary.api;

import com.talvenix.zlfundlibrary.bean.BaseBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface TalveNixService {


    /***
     * 访问网络接口
     *
     * @param json
     * @return
     */
    @FormUrlEncoded
    @POST("OpenAPI.do")
    Call<BaseBean> getData(@Field("data") String json);


    interface IGet {

        @GET
        Call<BaseBean> getData(@Url String uri, @QueryMap HashMap<String, String> params);
    }
}
