/*
 * Decodes a response whose "result" field holds a CFPBean. Any failure is logged and rethrown as
 * an IOException.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.talvenix.zlfundlibrary.bean.CFPBean;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;
import com.talvenix.zlfundlibrary.util.CommonHelper;
import com.talvenix.zlfundlibrary.util.Logger;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Cfp ParserCallback.
 */

public abstract class AbstractCfpParserCallback extends AbstractBaseParserCallback<CFPBean> {
    public AbstractCfpParserCallback() {
        super();
    }

    public AbstractCfpParserCallback(IViewCallback viewCallback) {
        super(viewCallback);
    }

    /**
     * The raw text goes through CommonHelper.unicodeToString before JSON parsing, and only the
     * "result" value reaches Gson. If "result" is absent, optString yields "" and Gson returns
     * null for empty input, so a missing result gives a null bean rather than an error.
     */
    @Override
    public CFPBean parse(@NonNull String responseContent, Type type) throws IOException {
        try {
            String unicodeToString = CommonHelper.unicodeToString(responseContent);
            JSONObject jsonObject = new JSONObject(unicodeToString);
            String jsonresult = jsonObject.optString("result", "");
            return new Gson().fromJson(jsonresult, CFPBean.class);
        } catch (Exception e) {
            // The other callbacks pass errors to throwParseException; this one logs the error and
            // wraps the cause in an IOException itself.
            Logger.e("parse responseContent error", e);
            throw new IOException(e);
        }
    }
}
