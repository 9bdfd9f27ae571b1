/*
 * Base Retrofit response converter: convert reads the whole body as text, logs it, then hands the
 * text and a Type taken from TypeUtils for this instance to the subclass's parse, which builds the
 * result.
 */
package com.talvenix.zlfundlibrary.net.callback;

import android.support.annotation.NonNull;

import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.TypeUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 这是所有解析器的父类，但仍是抽象类，由子类实现具体的解析
 */
public abstract class AbstractResponseParser<T> implements Converter<ResponseBody, T> {

    @Override
    public T convert(@NonNull ResponseBody responseBody) throws IOException {
        // string() consumes the body, so the text is read once here and passed on.
        String content = responseBody.string();

        //响应数据展示
        Logger.logNetResponse(content);

        return parse(content, TypeUtils.getGenericClassType(0, this));
    }

    public abstract T parse(@NonNull String responseContent, Type type) throws IOException;

}
