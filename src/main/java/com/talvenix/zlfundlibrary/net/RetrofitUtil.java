/*
 * Builds Retrofit instances that share one lazily created OkHttpClient, converting bodies through
 * GsonConverterFactory with the caller's AbstractResponseParser and adapting calls to RxJava2
 * types. The client is built once under double-checked locking. It gets logging, timeouts picked
 * from the network type at that moment, a custom TLS socket factory, and an interceptor that
 * rewrites the User-Agent and adds a zl-skip-cache header to every request. getUserAgent supplies
 * the device agent, escaped so it fits in a header.
 */
package com.talvenix.zlfundlibrary.net;

import android.os.Build;
import android.webkit.WebSettings;

import com.talvenix.zlfundlibrary.LibrarySetting;
import com.talvenix.zlfundlibrary.broadcast.NetEventReceiver;
import com.talvenix.zlfundlibrary.net.callback.AbstractResponseParser;
import com.talvenix.zlfundlibrary.net.callback.GsonConverterFactory;
import com.talvenix.zlfundlibrary.net.https.XZTLSSocketFactory;
import com.talvenix.zlfundlibrary.util.CommonHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 创建{@link Retrofit}对象 有可能在不同的地方调用
 *
 * <p>
 */
public class RetrofitUtil {

    /**
     * 客户端对象
     */
    private static OkHttpClient mClient;

    /**
     * 配置okhttp client 信息
     *
     * @return OkHttpClient
     */
    private static OkHttpClient getOkHttpInstance() {
        try {

            // The network type is read only while building, so the chosen timeouts stay fixed for
            // the client's lifetime even if the connection later changes.
            if (mClient == null) {
                synchronized (RetrofitUtil.class) {
                    if (mClient == null) {
                        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                        //打印全部请求信息
                        if (LibrarySetting.isDebug) {
                            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                        } else {
                            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                        }
                        //OkHttpClient的创建者
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        //超时等待时间
                        long timeoutMills;
                        // One value serves as read, connect and write timeout alike; on 3G all
                        // three become 20000 ms, and on any type not listed here, 15000 ms.
                        switch (NetEventReceiver.getNetType()) {
                            case MOBILE_2G:
                                timeoutMills = 30000;
                                break;
                            case MOBILE_3G:
                                timeoutMills = 20000;
                                break;
                            case MOBILE_4G:
                                timeoutMills = 10000;
                                break;
                            default:
                                timeoutMills = 15000;
                                break;
                        }
                        builder.readTimeout(timeoutMills, TimeUnit.MILLISECONDS).connectTimeout(timeoutMills, TimeUnit.MILLISECONDS).writeTimeout(timeoutMills, TimeUnit.MILLISECONDS).addInterceptor(interceptor);
                        // The platform's default trust manager (the one XZTLSSocketFactory's context uses) is
                        // passed along, since OkHttp can't extract it by reflection on newer runtimes.
                        javax.net.ssl.TrustManagerFactory tmf = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
                        tmf.init((java.security.KeyStore) null);
                        builder.sslSocketFactory(new XZTLSSocketFactory(), (javax.net.ssl.X509TrustManager) tmf.getTrustManagers()[0]);

                        //添加拦截器（设置你想设置的东西）
                        builder.addInterceptor(new Interceptor() {
                                                   @Override
                                                   public Response intercept(Chain chain) throws IOException {
                                                       Request origin = chain.request();
                                                       Request.Builder builder = origin.newBuilder();
                                                       // Any existing User-Agent is removed first so the
                                                       // header holds one value shaped
                                                       // AndroidTalvenix/<version>(<agent>), with the version
                                                       // from CommonHelper.getVersion.
                                                       String userAgent = "(" + getUserAgent() + ")";
                                                       builder.removeHeader("User-Agent").addHeader("User-Agent", "AndroidTalvenix/" + CommonHelper.getVersion(LibrarySetting.mContext) + userAgent).addHeader("zl-skip-cache", "1");
                                                       return chain.proceed(builder.build());
                                                   }
                                               }
                        );
                        mClient = builder.build();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mClient;
    }

    /**
     * 返回{@link Retrofit}对象 由本类内部创建
     *
     * @return Retrofit
     */
    public static Retrofit getRetrofitInstance(AbstractResponseParser parser) {
        // A new Retrofit is built on every call, so each parser gets its own converter while the
        // HTTP client, with its connections and interceptors, is shared.
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(parser))
                .client(getOkHttpInstance())
                .baseUrl(LibrarySetting.baseUrl)
                .build();
    }

    /**
     * 根据不同Android版本获取Agent值（非可打印字符转为\\uXXXX形式）
     *
     * @return userAgent
     */
    private static String getUserAgent() {
        String userAgent = "";
        try {

            // WebSettings.getDefaultUserAgent exists from API 17 (JELLY_BEAN_MR1); older devices,
            // and any failure on newer ones, fall back to the http.agent system property.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                userAgent = System.getProperty("http.agent");
            } else {
                try {
                    userAgent = WebSettings.getDefaultUserAgent(LibrarySetting.mContext);
                } catch (Exception e) {
                    userAgent = System.getProperty("http.agent");
                }
            }
            StringBuffer sb = new StringBuffer();
            for (int i = 0, length = userAgent.length(); i < length; i++) {
                char c = userAgent.charAt(i);
                if (c > 31 && c < 127) {
                    sb.append(c);
                } else //NOSONAR
                {
                    sb.append(String.format("\\u%04x", (int) c));
                }
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
