/*
 * Builds a GET call to a full URL. The builder's params become the query map, and the URL and
 * params are captured when build() is called.
 */
package com.talvenix.zlfundlibrary.net.builder;

import com.talvenix.zlfundlibrary.api.TalveNixService;
import com.talvenix.zlfundlibrary.net.call.RetrofitCall;

import java.util.HashMap;

/**
 * GET 请求（完整地址 + 查询参数）
 */
public class RetrofitCommonGetBuilder extends RetrofitBuilder {

    private String mUrl;

    /**
     * Does the same as addParam but returns this subtype, so addUrl can follow in a chain.
     */
    public RetrofitCommonGetBuilder addGetParam(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public RetrofitCommonGetBuilder addUrl(String url) {
        mUrl = url;
        return this;
    }

    @Override
    public RetrofitCall build() {
        final String url = mUrl;
        // A copy, so changes to the builder after build() do not reach this call; HashMap does not
        // keep insertion order.
        final HashMap<String, String> params = new HashMap<>(mParams);
        return new RetrofitCall(retrofit -> retrofit.create(TalveNixService.IGet.class).getData(url, params));
    }
}
