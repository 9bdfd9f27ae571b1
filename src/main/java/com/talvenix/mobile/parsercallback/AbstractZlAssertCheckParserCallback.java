/*
 * Reads the object at msg.body of the response and deserializes it with Gson into
 * ZlCheckAssertBean. The org.json object is serialized back to text for Gson.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.talvenix.mobile.bean.ZlCheckAssertBean;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONObject;

public class AbstractZlAssertCheckParserCallback extends AbstractBaseParserCallback<ZlCheckAssertBean> {

    public AbstractZlAssertCheckParserCallback(IViewCallback viewCallback) {
        super(viewCallback);
    }

    @Override
    public ZlCheckAssertBean parse(@NonNull String body, Type type) throws IOException {

        try {
            JSONObject jsonObject = new JSONObject(body);
            // If msg or body is absent, optJSONObject returns null and the chained call throws
            // inside the try. That failure then goes through throwParseException.
            JSONObject bodyJson = jsonObject.optJSONObject("msg").optJSONObject("body");
            Gson gson = new Gson();
            return gson.fromJson(bodyJson.toString(), type);
        } catch (Exception e) {
            return (ZlCheckAssertBean) throwParseException(e);
        }
    }
}
