/*
 * Collects the parts of a request. The business code sits in mBizCode, and parameters plus the
 * login and trade credentials go into one ordered mParams map. Subclasses read both in build() to
 * create a RetrofitCall. All setters return this so calls can be chained.
 */
package com.talvenix.zlfundlibrary.net.builder;

import com.talvenix.zlfundlibrary.net.call.RetrofitCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求构造基类：收集业务代码、参数和授权信息，build() 生成 {@link RetrofitCall}
 */
public abstract class RetrofitBuilder {

    protected String mBizCode;

    /**
     * 请求参数（按加入顺序）；同名参数以后加入的为准
     */
    protected final Map<String, String> mParams = new LinkedHashMap<>();

    public RetrofitBuilder setBizCode(String bizCode) {
        mBizCode = bizCode;
        return this;
    }

    public RetrofitBuilder addParam(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    /**
     * 数值、布尔参数按文本发送
     */
    public RetrofitBuilder addParam(String key, Object value) {
        // Goes through String.valueOf, so 100.5 is sent as "100.5", true as "true" and a null
        // value as "null".
        return addParam(key, String.valueOf(value));
    }

    /**
     * 登录态授权
     */
    public RetrofitBuilder addAuthorizable(String sessionKey, String mctCustNo) {
        // These keys are fixed, so a second call replaces the values but keeps each key's original
        // position in the order.
        mParams.put("sessionkey", sessionKey);
        mParams.put("mctcustno", mctCustNo);
        return this;
    }

    /**
     * 交易授权（交易账号 + 交易密码或凭证）
     */
    public RetrofitBuilder addTradeAuthorizable(String tradeAcco, String password) {
        mParams.put("tradeacco", tradeAcco);
        mParams.put("tradepasswd", password);
        return this;
    }

    public abstract RetrofitCall build();
}
