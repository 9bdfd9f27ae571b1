/*
 * Converts a body whose top level is a JSON array into a list of ThemeCircleMore objects, after
 * passing it through CommonHelper.unicodeToString. The array is parsed with org.json first, so a
 * body that is not an array fails at that step. It is then serialized back to text for Gson.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.talvenix.mobile.bean.ThemeCircleMore;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;
import com.talvenix.zlfundlibrary.util.CommonHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class AbstractThemeCircleMoreCallback extends AbstractBaseParserCallback<List<ThemeCircleMore>> {
    public AbstractThemeCircleMoreCallback(IViewCallback viewCallback) {
        super(viewCallback);
    }

    @Override
    public List<ThemeCircleMore> parse(@NonNull String body, Type type) throws IOException {
        try {
            //对数据进行unicode转码
            String result = CommonHelper.unicodeToString(body);
            JSONArray array = new JSONArray(result);
            // An empty array yields null rather than an empty list.
            if (array.length() > 0) {
                // 泛型解析
                Gson gson = new Gson();
                List<ThemeCircleMore> themeCircleMoreList = gson.fromJson(array.toString(), type);
                return themeCircleMoreList;
            }
            return null;
        } catch (Exception e) {
            return (List<ThemeCircleMore>) throwParseException(e);
        }
    }
}
