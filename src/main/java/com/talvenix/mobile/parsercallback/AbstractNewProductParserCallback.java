/*
 * Parses a home-page product recommendation. Unicode escapes in the raw response are converted
 * first, then Gson reads the "content" text of the first "items" entry into the requested type.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.talvenix.mobile.bean.HomeNewProduct;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;
import com.talvenix.zlfundlibrary.util.CommonHelper;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新产品推荐
 */

public abstract class AbstractNewProductParserCallback extends AbstractBaseParserCallback<HomeNewProduct> {

    public AbstractNewProductParserCallback(IViewCallback callback) {
        super(callback);
    }

    @Override
    public HomeNewProduct parse(@NonNull String callbackStr, Type type) throws IOException {
        try {
            String json = CommonHelper.unicodeToString(callbackStr);
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.optJSONArray("items");
            // With no "items" array, or an empty one, null is returned instead of an error.
            if (jsonArray != null && jsonArray.length() > 0) {
                JSONObject itemObject = jsonArray.optJSONObject(0);
                // optString yields the value as text, which Gson then reads as JSON, and a missing
                // key gives the empty default.
                String content = itemObject.optString("content", "");
                return new Gson().fromJson(content, type);
            }
            return null;
        } catch (Exception e) {
            return throwParseException(e);
        }
    }

}
