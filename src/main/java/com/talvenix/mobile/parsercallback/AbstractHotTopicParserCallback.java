/*
 * Extracts a fund list nested two layers deep in the response. An optional wrapper is stripped,
 * and the first "items" entry supplies a "content" string that itself holds a JSON array. That
 * array's first object provides the "funds" array, which Gson reads with the caller's type, and a
 * missing key or empty array ends in throwParseException.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.talvenix.mobile.bean.HotFund;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AbstractHotTopicParserCallback extends AbstractBaseParserCallback<List<HotFund.FundsBean>> {

    public AbstractHotTopicParserCallback(IViewCallback callback) {
        super(callback);
    }

    @Override
    public List<HotFund.FundsBean> parse(@NonNull String callbackStr, Type type) throws IOException {
        String json = callbackStr.trim();
        // For "cb({"items":[]})" the text between the first "(" and the last ")" is kept, giving
        // "{"items":[]}".
        if (json.endsWith(")")) {
            // 去掉外层括号包裹
            json = json.substring(json.indexOf("(") + 1, json.lastIndexOf(")"));
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.optJSONArray("items");
            String string = jsonArray.getJSONObject(0).optString("content");
            JSONArray fundsArray = new JSONArray(string);
            JSONArray array = fundsArray.getJSONObject(0).optJSONArray("funds");
            return new Gson().fromJson(array.toString(), type);
        } catch (Exception e) {
            return throwParseException(e);
        }
    }


}
