/*
 * Reads a list of ThemeActive items from a body whose JSON is nested inside a string. It first
 * turns unicode escapes into text, then takes the "content" string of the first "items" entry and
 * parses that string again with Gson into the requested javaType.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.talvenix.mobile.bean.ThemeActive;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;
import com.talvenix.zlfundlibrary.util.CommonHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeActiveParserCallback extends AbstractBaseParserCallback<List<ThemeActive>> {

    public ThemeActiveParserCallback(IViewCallback viewCallBack) {
        super(viewCallBack);
    }

    @Override
    public List<ThemeActive> parse(@NonNull String unicodeBodyStr, Type javaType) throws IOException {
        try {
            String decodeBody = CommonHelper.unicodeToString(unicodeBodyStr);
            JSONObject jo = new JSONObject(decodeBody);
            JSONArray jsonArray = jo.optJSONArray("items");
            if (jsonArray != null && jsonArray.length() > 0) {
                // Only the first item is used. If it is not an object, optJSONObject returns null,
                // and the getString call below then throws into the catch.
                JSONObject jsonObject = jsonArray.optJSONObject(0);
                String contentStr = jsonObject.getString("content");
                Gson gson = new Gson();
                // The content is itself JSON text, so this is a second parse, and javaType must
                // describe a List of ThemeActive for the assignment to hold.
                List<ThemeActive> activeList = gson.fromJson(contentStr, javaType);
                return activeList;
            } else {
                // A missing or empty "items" array yields null, not an empty list.
                return null;
            }
        } catch (Exception e) {
            // Errors from decoding, either JSON parse, or Gson are all handled here.
            return throwParseException(e);
        }
    }
}
