/*
 * Parser for body envelopes whose payload sits under a datalist node; the base class unwraps msg
 * and body, and this class maps that node with Gson.
 */
package com.talvenix.zlfundlibrary.net.parsercallback;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBodyJsonParserCallback;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * 一般Parser，解析“datalist”这个节点
 */
public class CommonBodyDataListParserCallBack<T> extends AbstractBodyJsonParserCallback<T> {

    public CommonBodyDataListParserCallBack() {
    }

    public CommonBodyDataListParserCallBack(IViewCallback view) {
        super(view);
    }

    @Override
    public T parseBodyJson(@NonNull JSONObject json, Type type) {
        // optString gives the node's text form, which Gson re-reads; a JsonSyntaxException here is
        // unchecked and is not turned into IOException.
        String datalistJson = json.optString("datalist");
        return new Gson().fromJson(datalistJson, type);
    }

}
