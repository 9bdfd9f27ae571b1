/*
 * Decodes the home page ad image from the first element of a response's "items" array. That
 * element's "content" field holds the ad as a JSON string, which Gson maps with the caller's type.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.talvenix.mobile.bean.HomeAdImg;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;
import com.talvenix.zlfundlibrary.util.CommonHelper;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home page ad image ParserCallback.
 */

public abstract class AbstractHomeAdImgParserCallback extends AbstractBaseParserCallback<HomeAdImg> {

    public AbstractHomeAdImgParserCallback(IViewCallback viewCallback) {
        super(viewCallback);
    }

    @Override
    public HomeAdImg parse(@NonNull String responseContent, Type type) throws IOException {
        try {
            String unicodeToString = CommonHelper.unicodeToString(responseContent);
            JSONObject jsonObject = new JSONObject(unicodeToString);
            JSONArray itemsArray = jsonObject.optJSONArray("items");
            // Returns null when items is absent or empty; elements after the first are ignored.
            if (itemsArray != null && itemsArray.length() > 0) {
                // If the first element is not an object, optJSONObject gives null and the next
                // call throws into the catch. An absent content yields "", and Gson returns null
                // for it.
                JSONObject contentObj = itemsArray.optJSONObject(0);
                String contentStr = contentObj.optString("content", "");
                Gson gson = new Gson();
                HomeAdImg homeAdImg = gson.fromJson(contentStr, type);
                return homeAdImg;
            }
            return null;
        } catch (Exception e) {
            return throwParseException(e);
        }
    }
}
