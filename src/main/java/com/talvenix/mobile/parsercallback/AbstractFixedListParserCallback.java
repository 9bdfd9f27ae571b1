/*
 * Maps the top-level "result" array of a response straight onto a list of FixedFundBean via Gson,
 * using the type passed in by the caller.
 */
package com.talvenix.mobile.parsercallback;

import com.google.gson.Gson;
import com.talvenix.mobile.bean.FixedFundBean;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * FixedFundList ParserCallback.
 */

public abstract class AbstractFixedListParserCallback extends AbstractBaseParserCallback<List<FixedFundBean>> {

    public AbstractFixedListParserCallback(IViewCallback viewCallback) {
        super(viewCallback);
    }

    /**
     * If "result" is missing, optJSONArray returns null and the toString call throws. The catch
     * then routes that to throwParseException, just like malformed JSON. The type argument must
     * describe a list of FixedFundBean.
     */
    @Override
    public List<FixedFundBean> parse(String responseContent, Type type) throws IOException {
        try {
            JSONObject fixedFundJson = new JSONObject(responseContent);
            JSONArray jsonArray = fixedFundJson.optJSONArray("result");
            Gson gson = new Gson();
            List<FixedFundBean> FixedFundBeans = gson.fromJson(jsonArray.toString(), type);
            return FixedFundBeans;
        } catch (Exception e) {
            return throwParseException(e);
        }
    }
}
