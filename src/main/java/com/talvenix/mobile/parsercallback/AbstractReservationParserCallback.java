/*
 * Decodes a response body whose payload sits in "zipdata" as gzip-compressed Base64 text.
 * Base64Helper.ungzip restores the JSON, and Gson turns it into T using the type passed in.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBodyJsonParserCallback;
import com.talvenix.zlfundlibrary.util.StringUtils;
import com.talvenix.zlfundlibrary.util.security.Base64Helper;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONObject;

public abstract class AbstractReservationParserCallback<T> extends AbstractBodyJsonParserCallback<T> {

    public AbstractReservationParserCallback(IViewCallback callback) {
        super(callback);
    }

    public AbstractReservationParserCallback() {
        super();
    }

    @Override
    public T parseBodyJson(@NonNull JSONObject bodyJsonObject, Type type) throws IOException {
        try {
            //"zipdata" :"H4sIAAAAAAAEANXQO2/EMAwHcH6....",
            String zipdata = bodyJsonObject.optString("zipdata");
            // A missing or blank "zipdata" is treated as an error, with the whole body in the
            // message, and is reported through throwParseException just like decode or Gson
            // failures.
            if (StringUtils.isNotBlank(zipdata)) {
                String strJson = Base64Helper.ungzip(zipdata);
                return new Gson().fromJson(strJson, type);
            } else
                throw new Exception("zipData is blank：" + bodyJsonObject.toString());
        } catch (Exception e) {
            return throwParseException(e);
        }
    }
}
