/*
 * Converts the "items" array of a response into a list of FundNewsBean using Gson and the caller's
 * type. Returns null when the array is absent or empty.
 */
package com.talvenix.mobile.parsercallback;

import com.google.gson.Gson;
import com.talvenix.mobile.bean.FundNewsBean;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;
import com.talvenix.zlfundlibrary.util.CommonHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fund More News ParserCallback.
 */

public abstract class AbstractFundMoreNewsParserCallBack extends AbstractBaseParserCallback<List<FundNewsBean>> {

    public AbstractFundMoreNewsParserCallBack(IViewCallback viewCallback) {
        super(viewCallback);
    }

    /**
     * The response text goes through CommonHelper.unicodeToString first. Callers must handle null
     * for the no-items case, and unparsable text goes to throwParseException.
     */
    @Override
    public List<FundNewsBean> parse(String responseContent, Type type) throws IOException {
        try {
            String unicodeToString = CommonHelper.unicodeToString(responseContent);
            JSONObject jsonObject = new JSONObject(unicodeToString);
            JSONArray items = jsonObject.optJSONArray("items");
            if (items != null && items.length() > 0) {
                Gson gson = new Gson();
                List<FundNewsBean> fundNewsBeans = gson.fromJson(items.toString(), type);
                return fundNewsBeans;
            }
            return null;
        } catch (Exception e) {
            return throwParseException(e);
        }
    }
}
