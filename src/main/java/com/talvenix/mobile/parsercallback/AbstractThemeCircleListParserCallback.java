/*
 * Converts the body's result array into a list of ThemeCircleFund objects. The body is first run
 * through CommonHelper.unicodeToString and parsed as a JSON object. The result array is then
 * serialized back to text so Gson can deserialize it with the caller-supplied type.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.talvenix.mobile.bean.ThemeCircleFund;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;
import com.talvenix.zlfundlibrary.util.CommonHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AbstractThemeCircleListParserCallback extends AbstractBaseParserCallback<List<ThemeCircleFund>> {
    public AbstractThemeCircleListParserCallback(IViewCallback viewCallback) {
        super(viewCallback);
    }

    @Override
    public List<ThemeCircleFund> parse(@NonNull String body, Type type) throws IOException {
        try {
            //对数据进行unicode转码
            String result = CommonHelper.unicodeToString(body);
            JSONObject jObject = new JSONObject(result);
            JSONArray array = jObject.optJSONArray("result");
            // Returns null when result is absent, is not an array, or is empty.
            if (array != null && array.length() > 0) {
                // 泛型解析
                Gson gson = new Gson();
                List<ThemeCircleFund> themeCircleFundList = gson.fromJson(array.toString(), type);
                return themeCircleFundList;
            }
            return null;
        } catch (Exception e) {
            // Malformed JSON or a Gson type mismatch is passed to throwParseException, and its
            // result is cast and returned.
            return (List<ThemeCircleFund>) throwParseException(e);
        }
    }
}
