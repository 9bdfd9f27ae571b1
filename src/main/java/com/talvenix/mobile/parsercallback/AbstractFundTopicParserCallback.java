/*
 * Extracts a list of FundTopicBean from a response that may be wrapped in a JSONP-style call. The
 * list itself is a JSON string stored in the "content" field of the first element of "items", and
 * Gson maps it with the caller's type.
 */
package com.talvenix.mobile.parsercallback;

import com.google.gson.Gson;
import com.talvenix.mobile.bean.FundTopicBean;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fund topic ParserCallback.
 */

public abstract class AbstractFundTopicParserCallback extends AbstractBaseParserCallback<List<FundTopicBean>> {

    public AbstractFundTopicParserCallback(IViewCallback viewCallback) {
        super(viewCallback);
    }

    @Override
    public List<FundTopicBean> parse(String responseContent, Type type) throws IOException {
        // Trimming and unwrapping run before the try block. A null responseContent therefore
        // surfaces as a NullPointerException instead of going through throwParseException.
        String trimContent = responseContent.trim();
        // Strip a JSONP-style wrapper, e.g. callback({...})
        if (trimContent.endsWith(")")) {
            // Keeps the text between the first "(" and the last ")"; for example, cb({"items":[]})
            // becomes {"items":[]}. If there is no "(", indexOf returns -1, so the substring
            // starts at 0 and only the final ")" is dropped.
            trimContent = trimContent.substring(trimContent.indexOf("(") + 1, trimContent.lastIndexOf(")"));
        }
        try {
            JSONObject jsonObject = new JSONObject(trimContent);
            JSONArray itemsArray = jsonObject.optJSONArray("items");
            // A missing or empty items array throws here and lands in the catch. A missing content
            // yields "", and Gson returns null for it.
            String contentStr = itemsArray.getJSONObject(0).optString("content");
            Gson gson = new Gson();
            List<FundTopicBean> fundTopicBeans = gson.fromJson(contentStr, type);
            return fundTopicBeans;
        } catch (Exception e) {
            return throwParseException(e);
        }
    }
}
