/*
 * Reads a ZlChoiceSingleFundBean from the raw response after making sure ten category keys each
 * hold a JSON array. Each "zlfancy_*" value is read with optJSONArray and written back unchanged,
 * or as an empty array when it is absent or not an array. The patched object is then reserialized
 * and passed to Gson, and invalid JSON at the outset goes to throwParseException.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.talvenix.mobile.bean.ZlChoiceSingleFundBean;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新产品优选
 */

public abstract class AbstractNewZlChoiceParserCallback extends AbstractBaseParserCallback<ZlChoiceSingleFundBean> {

    public AbstractNewZlChoiceParserCallback(IViewCallback callback) {
        super(callback);
    }

    @Override
    public ZlChoiceSingleFundBean parse(@NonNull String callbackStr, Type type) throws IOException {
        try {
            JSONObject jsonObject = new JSONObject(callbackStr);
            // optJSONArray returns null both for a missing key and for a value of another type,
            // such as a string or JSON null, so the writes below replace both cases.
            JSONArray line = jsonObject.optJSONArray("zlfancy_qdii");
            JSONArray monetary = jsonObject.optJSONArray("zlfancy_xf");
            JSONArray stock = jsonObject.optJSONArray("zlfancy_gp");
            JSONArray preference = jsonObject.optJSONArray("zlfancy_hb");
            JSONArray dynamicEquity = jsonObject.optJSONArray("zlfancy_dt");
            JSONArray bond = jsonObject.optJSONArray("zlfancy_zq");
            JSONArray index = jsonObject.optJSONArray("zlfancy_zs");
            JSONArray hybrid = jsonObject.optJSONArray("zlfancy_hh");
            JSONArray fof = jsonObject.optJSONArray("zlfancy_fof");
            JSONArray guaranteed = jsonObject.optJSONArray("zlfancy_sp");
            // Gson then sees an array for every one of the ten keys, so a response lacking
            // "zlfancy_fof" deserializes as if it had sent "zlfancy_fof":[].
            jsonObject.put("zlfancy_qdii", line == null ? new JSONArray() : line);
            jsonObject.put("zlfancy_xf", monetary == null ? new JSONArray() : monetary);
            jsonObject.put("zlfancy_gp", stock == null ? new JSONArray() : stock);
            jsonObject.put("zlfancy_hb", preference == null ? new JSONArray() : preference);
            jsonObject.put("zlfancy_dt", dynamicEquity == null ? new JSONArray() : dynamicEquity);
            jsonObject.put("zlfancy_zq", bond == null ? new JSONArray() : bond);
            jsonObject.put("zlfancy_zs", index == null ? new JSONArray() : index);
            jsonObject.put("zlfancy_hh", hybrid == null ? new JSONArray() : hybrid);
            jsonObject.put("zlfancy_fof", fof == null ? new JSONArray() : fof);
            jsonObject.put("zlfancy_sp", guaranteed == null ? new JSONArray() : guaranteed);
            return new Gson().fromJson(jsonObject.toString(), type);
        } catch (Exception e) {
            return throwParseException(e);
        }
    }
}
