/*
 * Joins the response converter and the result callback in one object: a subclass parses the text,
 * and onResponse or onError forward the outcome to the optional view. Without a view, onResponse
 * does nothing and onError only logs. Response headers are held only through the setter.
 */
package com.talvenix.zlfundlibrary.net.parsercallback.base;

import com.talvenix.zlfundlibrary.exception.FundException;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.callback.AbstractResponseParser;
import com.talvenix.zlfundlibrary.net.callback.INetCallback;
import com.talvenix.zlfundlibrary.util.Logger;

import java.io.IOException;

import okhttp3.Headers;

/**
 * 解析器基类，同时作为INetCallback将结果回调给View
 */
public abstract class AbstractBaseParserCallback<T> extends AbstractResponseParser<T> implements INetCallback<T> {

    protected Headers mResponseHeaders;

    protected IViewCallback mView;

    public AbstractBaseParserCallback(IViewCallback view) {
        mView = view;
    }

    public AbstractBaseParserCallback() {
    }

    public IViewCallback getIView() {
        return mView;
    }

    public FundException getFundException() {
        // Default failure with code 999999; the body-envelope subclass replaces it with the
        // server's rstcode and message.
        return new FundException("999999", "未知错误");
    }

    /**
     * Parse异常，这里可以统一处理
     *
     * @param e 异常
     * @param <T> 返回类型
     * @throws IOException IO异常
     */
    public <T> T throwParseException(Exception e) throws IOException {
        Logger.e("parse responseContent error", e);
        // Never returns normally; parse failures leave convert as the IOException it declares.
        throw new IOException(e);
    }

    public Headers getResponseHeaders() {
        return mResponseHeaders;
    }

    public void setResponseHeaders(Headers responseHeaders) {
        mResponseHeaders = responseHeaders;
    }

    public String getHeader(String headerName) {
        // Requires setResponseHeaders to have been called; until then mResponseHeaders is null.
        return mResponseHeaders.get(headerName);
    }

    @Override
    public void onResponse(T response) {
        if (getIView() != null) {
            getIView().onPresentSuccess(response);
        }
    }

    @Override
    public void onError(Exception e) {
        Logger.e(e);
        if (getIView() != null) {
            getIView().onPresentFailure(e);
        }
    }

}
