/*
 * Extracts a list of ThemeCircleAd objects from a body in which the first element of items holds
 * the list as a JSON string in its content field. The body is passed through
 * CommonHelper.unicodeToString before JSON parsing. Gson then deserializes the content string
 * using the caller's type.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.talvenix.mobile.bean.ThemeCircleAd;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;
import com.talvenix.zlfundlibrary.util.CommonHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AbstractThemeCircleAdCallback extends AbstractBaseParserCallback<List<ThemeCircleAd>> {
    public AbstractThemeCircleAdCallback(IViewCallback viewCallback) {
        super(viewCallback);
    }

    @Override
    public List<ThemeCircleAd> parse(@NonNull String body, Type type) throws IOException {
        try {
            //对数据进行unicode转码
            String result = CommonHelper.unicodeToString(body);
            JSONObject jObject = new JSONObject(result);
            JSONArray array = jObject.optJSONArray("items");
            // A missing, non-array or empty items value returns null rather than an empty list, so
            // callers must check for null.
            if (array != null && array.length() > 0) {
                // Only the first element is read. optString gives an empty string if content is
                // absent.
                String content = array.optJSONObject(0).optString("content");
                // 泛型解析
                Gson gson = new Gson();
                List<ThemeCircleAd> themeCircleAdList = gson.fromJson(content, type);
                return themeCircleAdList;
            }
            return null;
        } catch (Exception e) {
            return (List<ThemeCircleAd>) throwParseException(e);
        }
    }
}
