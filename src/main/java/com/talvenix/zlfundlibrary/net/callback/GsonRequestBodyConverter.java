/*
 * A Retrofit request converter that writes the value through its Gson TypeAdapter into an
 * in-memory string. The string is sent as a JSON body with UTF-8 content type.
 */
package com.talvenix.zlfundlibrary.net.callback;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * 请求对象用 Gson 序列化为 JSON 请求体
 */
final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        StringWriter out = new StringWriter();
        // Using gson.newJsonWriter applies the Gson instance's writer settings, such as null
        // serialization, to the output.
        JsonWriter jsonWriter = gson.newJsonWriter(out);
        adapter.write(jsonWriter, value);
        // Closing finishes the document; JsonWriter throws IOException here if the written JSON is
        // incomplete.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, out.toString());
    }
}
