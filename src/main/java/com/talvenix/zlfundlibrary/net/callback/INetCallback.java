/*
 * Callback contract: onResponse receives a parsed result, onError receives the failure.
 */
package com.talvenix.zlfundlibrary.net.callback;

/**
 * 开发者需要回调的接口，用于显示结果, 如果有错误，则调用onError
 */
@SuppressWarnings("unused")
public interface INetCallback<T> {

    void onResponse(T response);

    void onError(Exception e);
}
