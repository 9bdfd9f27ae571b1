/*
 * Deserializes the whole response body with Gson straight into the requested type, with no
 * unwrapping.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;

import java.lang.reflect.Type;

public abstract class AbstractStockMarketParserCallback<T> extends AbstractBaseParserCallback<T> {
    public AbstractStockMarketParserCallback(IViewCallback viewCallback) {
        super(viewCallback);
    }

    @Override
    public T parse(@NonNull String body, Type type) {

        // There is no try/catch here, so Gson's runtime exceptions leave parse directly instead of
        // going through throwParseException.
        Gson gson = new Gson();
        return gson.fromJson(body, type);
    }
}
