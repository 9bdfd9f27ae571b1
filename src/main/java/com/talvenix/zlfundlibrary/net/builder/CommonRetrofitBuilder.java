package com.talvenix.zlfundlibrary.net.builder;

import com.google.gson.Gson;
import com.talvenix.zlfundlibrary.api.TalveNixService;
import com.talvenix.zlfundlibrary.net.call.RetrofitCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网关接口（POST OpenAPI.do）：表单字段 data 为 JSON，含 bizcode、参数及授权信息
 */
public class CommonRetrofitBuilder extends RetrofitBuilder {

    @Override
    public RetrofitCall build() {
        Map<String, String> data = new LinkedHashMap<>();
        data.putAll(mParams);
        // the call's own bizcode wins over a param of that name (3105 names the trade's bizcode)
        data.put("bizcode", mBizCode);
        final String json = new Gson().toJson(data);
        return new RetrofitCall(retrofit -> retrofit.create(TalveNixService.class).getData(json));
    }
}
