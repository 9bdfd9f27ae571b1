/*
 * Parser for plain responses: Gson maps the whole response text onto the type with no msg or body
 * unwrapping, and the inherited onResponse reports every parsed result as success.
 */
package com.talvenix.zlfundlibrary.net.parsercallback;

import com.google.gson.Gson;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * 有的时候返回结果比较简单，可以直接转为带泛型的模型类
 */
public class CommonParserCallback<T> extends AbstractBaseParserCallback<T> {

    public CommonParserCallback() {
    }

    public CommonParserCallback(IViewCallback view) {
        super(view);
    }

    @Override
    public T parse(String responseContent, Type type) throws IOException {
        return new Gson().fromJson(responseContent, type);
    }

}
