/*
 * Unwraps a body that may be wrapped as a call such as name(...). It then reads the first element
 * of the items array and deserializes that element's content string with Gson into the requested
 * type.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AbstractWeekRecommondParserCallback<T> extends AbstractBaseParserCallback<T> {
    public AbstractWeekRecommondParserCallback(IViewCallback viewCallback) {
        super(viewCallback);
    }

    @Override
    public T parse(@NonNull String body, Type type) throws IOException {
        // Trimming first stops trailing whitespace from hiding the closing parenthesis. For
        // example, "cb({...})" becomes the text between the first '(' and the last ')'. If there
        // is no '(', indexOf gives -1, so only the final ')' is dropped.
        String result = body.trim();
        if (result.endsWith(")")) {
            int start = result.indexOf("(");
            int end = result.lastIndexOf(")");
            result = result.substring(start + 1, end);
        }
        try {
            JSONObject jObject = new JSONObject(result);
            JSONArray array = jObject.optJSONArray("items");
            // A missing or empty items array throws inside the try, so that case is reported
            // through throwParseException instead of returning null.
            String content = array.getJSONObject(0).optString("content");
            // 泛型解析
            Gson gson = new Gson();
            return gson.fromJson(content, type);
        } catch (Exception e) {
            return throwParseException(e);
        }
    }
}
