/*
 * Collects fund ids for the home page FOF section into one flat list. Each element of "items"
 * holds a "content" string encoding an object whose "FOF" array lists ids. Each id is wrapped in a
 * FofId and appended in order. Returns null when items is absent or empty.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.talvenix.mobile.bean.FofId;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;
import com.talvenix.zlfundlibrary.util.CommonHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home page fof data ParserCallback.
 *
 */
public abstract class AbstractHomeFofParserCallback extends AbstractBaseParserCallback<ArrayList<FofId>> {

    public AbstractHomeFofParserCallback(IViewCallback viewCallback) {
        super(viewCallback);
    }

    @Override
    public ArrayList<FofId> parse(@NonNull String responseContent, Type type) throws IOException {
        try {
            String unicodeToString = CommonHelper.unicodeToString(responseContent);
            JSONObject jsonObject = new JSONObject(unicodeToString);
            JSONArray itemsArray = jsonObject.optJSONArray("items");
            if (itemsArray != null && itemsArray.length() > 0) {
                ArrayList<FofId> fofIds = new ArrayList<>();
                for (int i = 0; i < itemsArray.length(); i++) {
                    // optJSONObject returns null for a non-object element, which makes the next
                    // getString throw.
                    JSONObject contentObj = itemsArray.optJSONObject(i);
                    String contentStr = contentObj.getString("content");
                    JSONObject fofObj = new JSONObject(contentStr);
                    // FOF must be present as an array; an item lacking it fails the whole parse
                    // rather than being skipped.
                    JSONArray fofs = fofObj.getJSONArray("FOF");
                    for (int j = 0; j < fofs.length(); j++) {
                        FofId fofId = new FofId();
                        // getString turns a numeric id into its text form, so 1234 and "1234"
                        // produce the same FofId.
                        String fundId = fofs.getString(j);
                        fofId.setFundId(fundId);
                        fofIds.add(fofId);
                    }
                }
                return fofIds;
            }
            return null;
        } catch (Exception e) {
            return throwParseException(e);
        }
    }
}
