/*
 * Retrofit converter factory that splits the two directions: every response body, whatever its
 * declared type, goes to the single parser given to create, while request bodies are serialized by
 * Gson adapters built for each parameter type.
 */
package com.talvenix.zlfundlibrary.net.callback;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 将Converter的响应转化规则替换为我们的格式
 *
 * <pre>
 *     响应的convert转而使用Parser的方法
 * </pre>
 */
public final class GsonConverterFactory extends Converter.Factory{

    /**
     * Create an instance using a default {@link Gson} instance for request body conversion.
     */
    public static GsonConverterFactory create(AbstractResponseParser abstractResponseParser) {
        return new GsonConverterFactory(new Gson(), abstractResponseParser);
    }

    private final Gson gson;
    private AbstractResponseParser mConverter;

    private GsonConverterFactory(Gson gson, AbstractResponseParser mConverter) {
        this.gson = gson;
        this.mConverter = mConverter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // The Retrofit-supplied type is ignored; the same parser instance serves every call made
        // through this factory, and the result type comes from the parser itself.
        return mConverter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // A Gson adapter is looked up for the type of each request parameter.
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
