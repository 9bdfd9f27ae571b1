/*
 * Base for parsers whose model is the whole body node: the body object taken from the msg envelope
 * is serialized back to text and mapped by Gson onto the subclass's type.
 */
package com.talvenix.zlfundlibrary.net.parsercallback;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBodyJsonParserCallback;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * <pre>
 *      服务器返回的数据有3层，比如返回了以下数据，则解析的是body节点：
 *      body
 *      rstcode = 000000, product = SV1204
 *
 *     {"msg":{"head":{"txcode":"S00011UIS02"},"body":{"product":"SV1204","rstcode":"000000"}}}
 * </pre>
 */
public abstract class CommonBodyParserCallBack<T> extends AbstractBodyJsonParserCallback<T> {

    public CommonBodyParserCallBack() {
        super();
    }

    public CommonBodyParserCallBack(IViewCallback view) {
        super(view);
    }

    @Override
    public T parseBodyJson(@NonNull JSONObject bodyJson, Type type) throws IOException {
        T result;
        try {
            // With the sample above, the model receives product SV1204 and rstcode 000000 in
            // fields named after those keys.
            result = new Gson().fromJson(bodyJson.toString(), type);
        } catch (JsonSyntaxException e) {
            // Malformed body content is reported as an error so it reaches the error path.
            result = throwParseException(e);
        }
        return result;
    }

}
