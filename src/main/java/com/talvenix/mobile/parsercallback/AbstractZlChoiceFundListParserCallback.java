/*
 * Deserializes a body that is a top-level JSON array into a list of ZlChoiceFundBean, using the
 * caller's Type.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.talvenix.mobile.bean.ZlChoiceFundBean;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public abstract class AbstractZlChoiceFundListParserCallback extends AbstractBaseParserCallback<List<ZlChoiceFundBean>> {

    public AbstractZlChoiceFundListParserCallback(IViewCallback viewCallback) {
        super(viewCallback);
    }

    @Override
    public List<ZlChoiceFundBean> parse(@NonNull String body, Type type) throws IOException {
        try {
            // Parsing with JSONArray first rejects a body that is not an array, with a
            // JSONException, before Gson runs. The array is then turned back into text for Gson.
            // An empty array gives an empty list, not null.
            JSONArray array = new JSONArray(body);
            Gson gson = new Gson();
            List<ZlChoiceFundBean> zlChoiceFundBeans = gson.fromJson(array.toString(), type);
            return zlChoiceFundBeans;
        } catch (Exception e) {
            return (List<ZlChoiceFundBean>) throwParseException(e);
        }
    }
}
