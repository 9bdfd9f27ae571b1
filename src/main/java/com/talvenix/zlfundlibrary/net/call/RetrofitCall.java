/*
 * Runs one network request. The Retrofit instance is built from the parser callback, and
 * CallFactory turns it into a concrete Call. enqueue reports each result on the main thread
 * through a Handler. execute runs on the calling thread. cancel sets a flag that every posted
 * delivery checks, so a canceled call never reaches its callback.
 */
package com.talvenix.zlfundlibrary.net.call;

import android.os.Handler;
import android.os.Looper;

import com.talvenix.zlfundlibrary.net.RetrofitUtil;
import com.talvenix.zlfundlibrary.net.callback.AbstractResponseParser;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;
import com.talvenix.zlfundlibrary.util.Logger;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 一次网络请求：以解析器创建 Retrofit（解析器即响应转换器），异步结果回到主线程交给解析器回调
 */
public class RetrofitCall {

    /**
     * 由 Retrofit 实例创建具体的 Call
     */
    public interface CallFactory {
        Call<?> create(Retrofit retrofit);
    }

    /**
     * Every callback delivery is posted here, so onResponse and onError always run on the main
     * looper.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final CallFactory mFactory;
    private Call<?> mCall;
    /**
     * Volatile because cancel() is usually called on the main thread while the network callbacks
     * read the flag on OkHttp's threads.
     */
    private volatile boolean mCanceled;

    public RetrofitCall(CallFactory factory) {
        mFactory = factory;
    }

    /**
     * 异步请求，成功交给 onResponse，失败（含解析异常）交给 onError
     */
    @SuppressWarnings("unchecked")
    public RetrofitCall enqueue(final AbstractBaseParserCallback<?> callback) {
        final AbstractBaseParserCallback<Object> cb = (AbstractBaseParserCallback<Object>) callback;
        try {
            // Errors thrown while building Retrofit or the Call are sent to onError, just like
            // network failures, instead of going up to the caller.
            mCall = mFactory.create(RetrofitUtil.getRetrofitInstance(cb));
        } catch (RuntimeException e) {
            deliverError(cb, e);
            return this;
        }
        ((Call<Object>) mCall).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, final Response<Object> response) {
                // Checked on the network thread so that nothing is posted for a call that is
                // already canceled.
                if (mCanceled) {
                    return;
                }
                if (!response.isSuccessful()) {
                    // A non-2xx status is turned into an error, for example "HTTP 500", and the
                    // body is never parsed.
                    deliverError(cb, new IOException("HTTP " + response.code()));
                    return;
                }
                MAIN.post(() -> {
                    // Checked again on the main thread because cancel() can run between the post
                    // and the moment the Runnable executes.
                    if (!mCanceled) {
                        // Headers are set before onResponse so the callback can read them while it
                        // handles the body.
                        cb.setResponseHeaders(response.headers());
                        cb.onResponse(response.body());
                    }
                });
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Retrofit also reports cancellation through onFailure; deliverError drops it
                // because mCanceled is already true by then.
                deliverError(cb, t instanceof Exception ? (Exception) t : new Exception(t));
            }
        });
        return this;
    }

    private void deliverError(final AbstractBaseParserCallback<Object> cb, final Exception e) {
        MAIN.post(() -> {
            if (!mCanceled) {
                cb.onError(e);
            }
        });
    }

    /**
     * 同步请求，返回解析结果；失败时返回 null
     */
    @SuppressWarnings("unchecked")
    public <T> T execute(AbstractResponseParser<T> parser) {
        try {
            mCall = mFactory.create(RetrofitUtil.getRetrofitInstance(parser));
            Response<T> response = ((Call<T>) mCall).execute();
            // A non-2xx status gives null, the same as an exception, so the caller cannot tell the
            // two apart.
            return response.isSuccessful() ? response.body() : null;
        } catch (Exception e) {
            Logger.e(e);
            return null;
        }
    }

    public void cancel() {
        // The flag is set before the Call is canceled so that any in-flight callback sees it.
        // mCall is null if no request has started.
        mCanceled = true;
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
