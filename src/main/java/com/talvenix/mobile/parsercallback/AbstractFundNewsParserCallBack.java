/*
 * Converts the "items" array of a response into an ArrayList of FundNewsBean via Gson. Returns
 * null when the array is absent or empty.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.talvenix.mobile.bean.FundNewsBean;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;
import com.talvenix.zlfundlibrary.util.CommonHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fund News ParserCallback.
 */

public abstract class AbstractFundNewsParserCallBack extends AbstractBaseParserCallback<ArrayList<FundNewsBean>> {
    public AbstractFundNewsParserCallBack(IViewCallback viewCallback) {
        super(viewCallback);
    }

    /**
     * The text goes through CommonHelper.unicodeToString before parsing. The caller's type should
     * describe an ArrayList of FundNewsBean, since Gson builds whatever that type names. Malformed
     * JSON goes to throwParseException.
     */
    @Override
    public ArrayList<FundNewsBean> parse(@NonNull String responseContent, Type type) throws IOException {
        try {
            String unicodeToString = CommonHelper.unicodeToString(responseContent);
            JSONObject jsonObject = new JSONObject(unicodeToString);
            JSONArray itemsArray = jsonObject.optJSONArray("items");
            if (itemsArray != null && itemsArray.length() > 0) {
                Gson gson = new Gson();
                ArrayList<FundNewsBean> fundNewsBeans = gson.fromJson(itemsArray.toString(), type);
                return fundNewsBeans;
            }
            return null;
        } catch (Exception e) {
            return throwParseException(e);
        }
    }
}
