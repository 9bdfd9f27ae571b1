/*
 * Handles a web view's navigation and load events: every URL request goes first to a new
 * WebRequestMediator, which may handle it instead of the web view. Each page start resets an error
 * flag and notes the start time. At page finish the load duration is sent to analytics, and the
 * listener learns whether the load failed. Errors set the flag and also notify the listener at
 * once.
 */
package com.talvenix.mobile.ui.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvenix.mobile.R;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.web.webviewstrategy.WebRequestMediator;
import com.talvenix.zlfundlibrary.util.ActivitysManager;

public class CommonWebViewClient extends WebViewClient {

    private OnWebLoadListener mWebLoadListener;

    private Activity mActivity;

    /**
     * Passed to every WebRequestMediator together with the requested URL.
     */
    private String mOriginUrl;
    /**
     * Reset on every onPageStarted, so it only reflects errors of the current load.
     */
    private boolean loadError;
    //该页面开始加载的时间
    private long pageStartTime;

    public void setOnWebLoadListener(OnWebLoadListener mOnWebLoadListener) {
        this.mWebLoadListener = mOnWebLoadListener;
    }

    public CommonWebViewClient(Activity activity, String originUrl) {
        super();
        this.mActivity = activity;
        this.mOriginUrl = originUrl;
    }


    /**
     * Newer web views call this request-based overload; it extracts the URL string so both
     * overloads share processUrl.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // Returning true stops the web view from loading the URL; false leaves the choice to the
        // default WebViewClient behaviour.
        if (processUrl(view, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (processUrl(view, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        loadError = false;
        pageStartTime = System.currentTimeMillis();
    }

    private boolean processUrl(WebView view, String url) {
        // A new mediator is built for each URL, so nothing is carried from one request to the
        // next.
        WebRequestMediator mediator = new WebRequestMediator(mActivity, url, mOriginUrl);
        return mediator.interruptUrl();
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);

        //页面加载完毕
        long page_finish_time = System.currentTimeMillis();

        //加载这个页面的用时
        long duration = page_finish_time - pageStartTime;

        // The duration is sent as a string: a start at 1000 ms and a finish at 1350 ms sends
        // "350", together with the finished URL.
        SensorAnalyticsManager.trackWebPerformance(ActivitysManager.previousActivity(), ActivitysManager.currentActivity(), duration + "",  s);

        // Only the web view with id R.id.webview reports load completion; other web views using
        // this client are only timed.
        if (webView.getId() == R.id.webview) {
            if (!loadError) {
                if (mWebLoadListener != null) {
                    mWebLoadListener.onForegroundWebLoadFinish(false);
                }
            } else {
                if (mWebLoadListener != null) {
                    mWebLoadListener.onForegroundWebLoadFinish(true);
                }
            }
        }
    }

    /**
     * 记录加载错误并通知监听器
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Log.e("网页加载错误", error.getErrorCode() + "---" + error.getDescription().toString());
        if (!request.isForMainFrame()) {
            return;
        }
        // The flag makes this load's later onPageFinished report true as well; the listener is
        // also told right away.
        loadError = true;
        if (mWebLoadListener != null) {
            mWebLoadListener.onForegroundWebLoadFinish(true);
        }

    }


    public interface OnWebLoadListener {
        void onForegroundWebLoadFinish(boolean isLoadError);

        void onBackgroundWebLoadFinish(boolean isLoadError);
    }

}
