/*
 * Shows a web page inside a fragment and switches between the page and an error panel as
 * CommonWebViewClient reports each load. initViews creates that client and then setWebViewSetting
 * installs it, so the listener and cache mode take effect only if they are set before initViews
 * runs. An investor-authorization overlay can be placed over the page in fr_container; while it is
 * shown, canTouch makes the WebView swallow every touch. The overlay is removed by an
 * AuthSuccessEvent, and on resume or unhide when the logged-in user's status is "Y". The page
 * calls native code through a bridge named "android", and answers come back as javascript: calls
 * through loadJs.
 */
package com.talvenix.mobile.ui.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.UserInfo;
import com.talvenix.mobile.event.AuthSuccessEvent;
import com.talvenix.mobile.manager.ProcessManager;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.fund.SearchFundActivity;
import com.talvenix.mobile.ui.news.NewsHomeActivity;
import com.talvenix.mobile.util.CodeBlockUtil;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.CommonHelper;
import com.talvenix.zlfundlibrary.widget.ScrollWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebFragment extends BaseFragment {
    /**
     * 网页title是否生效(默认网页的title生效 但某些网站title为无意义字符串如应用宝 需要传入application的title生效 使用该值主要做控制使用)
     */
    protected boolean useEnterTitle;
    /**
     * 加载进度条
     */
    @BindView(R.id.progressBar1)
    ProgressBar mProgressBar1;
    /**
     * 浏览器
     */
    @BindView(R.id.webview)
    ScrollWebView mWebView;
    /**
     * Parent into which the authorization overlay is added and from which it is removed.
     */
    @BindView(R.id.fr_container)
    FrameLayout fr_container;
    /**
     * 进度条
     */
    @BindView(R.id.ll_progress_bar)
    LinearLayout mLlProgressBar;
    @BindView(R.id.ll_icon)
    LinearLayout mLlIcon;
    /**
     * 加载无网络页面
     */
    @BindView(R.id.panError)
    RelativeLayout mPanError;
    /**
     * 重试按钮
     */
    @BindView(R.id.btnRetry)
    TextView mTvRetry;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_icon_close)
    ImageView mIvIconClose;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    /**
     * Target passed to switchAuthDialogVisible; kept so onResume, onHiddenChanged and authSuccess
     * can pass it back when hiding the overlay.
     */
    private String goToUrl;
    /**
     * Entry URL: loaded by loadWeView, compared with received titles, and its host decides whether
     * getSessionKey answers.
     */
    protected String mUrl;
    @BindView(R.id.textView1)
    TextView mTextView1;

    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    /**
     * Created in initViews with the entry URL and installed as the WebViewClient in
     * setWebViewSetting.
     */
    private CommonWebViewClient mClient;
    /**
     * 网页加载监听
     */
    private CommonWebViewClient.OnWebLoadListener mWebLoadListener;
    /**
     * False while the authorization overlay is shown; the touch listener then consumes every touch
     * on the WebView.
     */
    private boolean  canTouch = true;
    /**
     * -1 leaves the WebView's own cache mode; any other value is applied once, in
     * setWebViewSetting.
     */
    private int cacheCode = -1; // 默认是-1
    /**
     * Holds the overlay last added; each show replaces this reference, so a hide removes only the
     * newest overlay.
     */
    private LinearLayout linearLayout;

    Unbinder unbinder;

    /**
     * Told on each received title whether the WebView has history to go back to.
     */
    private CanGoBackListener mCanGoBackListener;

    public String getUrl() {
        return mUrl;
    }
    public void setUrl(String url) {
        mUrl = url;
    }

    public CommonWebViewClient.OnWebLoadListener getWebLoadListener() {
        return mWebLoadListener;
    }

    /**
     * mClient exists only after initViews; to supply a listener before that, use the
     * three-argument factory, whose listener initViews passes to the client.
     */
    public void setWebLoadListener(CommonWebViewClient.OnWebLoadListener listener) {
        this.mWebLoadListener = listener;
        mClient.setOnWebLoadListener(mWebLoadListener);
    }
    /**
     * Fields are set directly, not through an arguments Bundle, so the URL and flag live only in
     * this instance.
     */
    public static WebFragment webViewInstance(String url, boolean useEnterTitle) {
        WebFragment webFragment = new WebFragment();
        webFragment.mUrl = url;
        webFragment.useEnterTitle = useEnterTitle;
        return webFragment;
    }

    public static WebFragment webViewInstance(String url, boolean useEnterTitle, CommonWebViewClient.OnWebLoadListener listener) {
        WebFragment webFragment = webViewInstance(url, useEnterTitle);
        webFragment.mWebLoadListener = listener;
        return webFragment;
    }

    private void initWebviewScroll() {
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            // 触摸坐标
            private float offsetx, starty, offsety, startx;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When touchable, the parent is told not to intercept, so drags stay with the
                // WebView inside a scrolling parent; returning false lets the WebView handle the
                // event. Returning true consumes it, so the page under the overlay can be neither
                // scrolled nor tapped.
                if (canTouch) {
                    //禁止Scrollview拦截事件
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                } else {
                    return true;
                }
            }
        });
    }

    @Override
    public void initViews(View view) {
        mClient = new CommonWebViewClient(getActivity(), mUrl);
        // 如果没有设置WebLoadListener 设置默认的
        if (mWebLoadListener != null) {
            mClient.setOnWebLoadListener(mWebLoadListener);
        } else {
            // Default listener: a foreground error shows the error panel; a good load shows the
            // page and hides the progress container.
            mClient.setOnWebLoadListener(new CommonWebViewClient.OnWebLoadListener() {
                @Override
                public void onForegroundWebLoadFinish(boolean isReceiverError) {
                    // Load callbacks can arrive after the views are unbound, when this field is
                    // null.
                    if (mWebView == null) {
                        return;
                    }
                    if (isReceiverError) { // 出错 显示错误页
                        mWebView.setVisibility(View.GONE);
                        mPanError.setVisibility(View.VISIBLE);
                    } else {
                        mWebView.setVisibility(View.VISIBLE);
                        mPanError.setVisibility(View.GONE);
                        closeProgressBar();
                    }
                }

                @Override
                public void onBackgroundWebLoadFinish(boolean isReceiverError) {
                    // A background load finish shows the error panel whatever the flag says.
                    mWebView.setVisibility(View.GONE);
                    mPanError.setVisibility(View.VISIBLE);
                }
            });
        }

        // With an empty URL nothing is loaded here; setUrl followed by reload or retry is then
        // needed.
        if (!TextUtils.isEmpty(mUrl)) {
            loadWeView();
        }
        setWebViewSetting();
        // Retry loads mUrl again and hides the error panel; the client listener then decides what
        // is shown.
        mTvRetry.setOnClickListener(v -> {
            loadWeView();
        });

        initWebviewScroll();
        try {
            // Sensors Data tracking setup for the page; a failure is only logged, so the rest of
            // the setup still runs.
            SensorsDataAPI.sharedInstance().showUpWebView(mWebView, true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The field is not edited in place: gaining focus records a click and opens
                // SearchFundActivity.
                if(hasFocus){
                    SensorAnalyticsManager.newTrackClickContent(getActivity(),"搜索框","搜索框");
                    startActivity(new Intent(getActivity(), SearchFundActivity.class));
                }


            }
        });



    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isLogin is checked first, so getUserInfo is read only for a logged-in user; this hides
        // the overlay when the fragment becomes visible again.
        if (!hidden && UserManager.isLogin() && "Y".equals(UserManager.getUserInfo().getInvestorauthstatus())) {
            switchAuthDialogVisible(goToUrl,false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(UserManager.isLogin()){
            if("Y".equals(UserManager.getUserInfo().getInvestorauthstatus()))
            {
                switchAuthDialogVisible(goToUrl,false);
            }
        }
    }

    /**
     * Delivered on the main thread; it removes the overlay without checking the stored status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void authSuccess(AuthSuccessEvent event) {
        switchAuthDialogVisible(goToUrl,false);
    }

    /**
     * Stores the target, picks the button text by login state, then adds or removes the overlay.
     * Every exception, including a null current activity, is caught and logged.
     */
    public void switchAuthDialogVisible(String goToUrl,boolean isVisible) {
        this.goToUrl = goToUrl;
        try {
            if (UserManager.isLogin()) {
                submitBtnTitle = ActivitysManager.currentActivity().getString(R.string.gc_submit_title);
            } else {
                submitBtnTitle = ActivitysManager.currentActivity().getString(R.string.gc_submit_title2);
            }
            if (isVisible) {
                // mWebView serves only to build layout params; the view is attached later through
                // the wrapper added to fr_container.
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_invest_auth, mWebView, false);
                authBtn = v.findViewById(R.id.btn_submit);
                authBtn.setText(submitBtnTitle);
                authBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the investor authorization flow with the captured target, then
                        // drops the overlay and lets touches through again.
                        ProcessManager processManager = new ProcessManager(ProcessManager.ProcessType.INVESTOR_AUTH, submitBtnTitle);
                        processManager.setGotoUrl(goToUrl);
                        processManager.nextStep();
                        fr_container.removeView(linearLayout);
                        canTouch = true;
                    }
                });
                // Installs an empty scroll listener, replacing any listener set on the WebView
                // before.
                mWebView.setOnScrollChangedListener(new ScrollWebView.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged(int l, int t, int oldl, int oldt) {

                    }
                });
                linearLayout = new LinearLayout(getActivity());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                linearLayout.addView(v);
                fr_container.addView(linearLayout);
                canTouch = false;
            } else {
                // Hiding is called often from onResume and onHiddenChanged, even when no overlay
                // was added.
                fr_container.removeView(linearLayout);
                canTouch = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound here, so @BindView fields are null before onCreateView and again once
        // onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before unbind, because unbinding sets the field to null.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Recomputed on every switchAuthDialogVisible call and passed to ProcessManager as the flow's
     * title.
     */
    String submitBtnTitle;

    private Button authBtn;


    @OnClick({R.id.iv_contact, R.id.iv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_contact:
                SensorAnalyticsManager.newTrackClickContent(getActivity(), getString(R.string.custom_service), getString(R.string.custom_service));
                // Opens customer service with the hosting activity's title as context.
                CodeBlockUtil.toCustomerServiceActivity(getActivity(), getActivity().getTitle().toString(), true);
                break;
            case R.id.iv_message:
                SensorAnalyticsManager.newTrackClickContent(getActivity(), getString(R.string.msg_center), getString(R.string.msg_center));
                startActivity(new Intent(getActivity(), NewsHomeActivity.class));
                break;
            default:
        }
    }

    public void setmCanGoBackListener(CanGoBackListener listener) {
        mCanGoBackListener = listener;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(16)
    private void setWebViewSetting() {

        WebSettings set = mWebView.getSettings();
        //是否支持javascript,默认false
        set.setJavaScriptEnabled(true);
        // Exposes JavaScriptinterface to page scripts as window.android, for whatever page is
        // loaded in this WebView.
        mWebView.addJavascriptInterface(new JavaScriptinterface(), "android");
        //5.0以上 开启混合模式
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, pages may load some HTTP resources while served over HTTPS.
            set.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Scripts running from file URLs may not read other files or other origins.
        set.setAllowFileAccessFromFileURLs(false);
        set.setAllowUniversalAccessFromFileURLs(false);
        //开启 Application Caches 功能
        set.setAppCacheEnabled(true);
        //开启 database storage API 功能
        set.setDatabaseEnabled(true);
        //设置html排版,宽度匹配屏幕
        set.setUseWideViewPort(true);//自动缩放到适屏幕
        set.setLoadWithOverviewMode(true);//a zoomed out一直以最小比例显示 readingwidth仅以content比较长的一行显示
        set.setSupportZoom(true);
        set.setBuiltInZoomControls(true);


        set.setDisplayZoomControls(false);
        // 设置默认编码
        set.setDefaultTextEncodingName("UTF-8");
        // Fixing zoom at 100 keeps page text at its own size whatever the system font scale.
        set.setTextZoom(100);
        set.setDomStorageEnabled(true);
        if (cacheCode != -1) {
            set.setCacheMode(cacheCode);
        }
        // The original agent string is kept and extended, e.g. "<default UA>
        // TalvenixMobile/<version>"; the leading space separates the two parts.
        String userAgent = set.getUserAgentString();  // 获取原始userAgent,再追加应用版本
        String addUserAgent = " TalvenixMobile/" + CommonHelper.getVersion(getActivity());
        set.setUserAgentString(userAgent + addUserAgent);
        //声明WebViewClient对象
        mWebView.setWebViewClient(mClient);
        //声明WebChromeClient对象
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webview, int progress) {
                if (mProgressBar1 == null) {
                    return;
                }
                // At 100 the bar is hidden; any lower value shows it and sets it to that
                // percentage.
                if (progress == 100) {
                    mProgressBar1.setVisibility(View.GONE);
                } else {
                    mProgressBar1.setVisibility(View.VISIBLE);
                    mProgressBar1.setProgress(progress);
                }
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                super.onReceivedTitle(view, title);

                // Reported before the title checks, so the listener is told even when the title
                // itself is ignored.
                boolean canGoBack = view.canGoBack();
                if (mCanGoBackListener != null) {
                    mCanGoBackListener.isCanGoBack(canGoBack);
                }
                try {
                    // 如果用户配置了自己的标题 那么不显示title
                    if (useEnterTitle) {
                        return;
                    }
                    if (StringUtils.isBlank(getUrl())) {
                        return;
                    }
                    // 解析 title
                    if (dealReceivedTitle().equals(title) || getUrl().equals(title)) {
                        return;
                    }

                    // Long titles are cut: a 20-character title becomes its first 12 characters
                    // plus "...", 15 in all.
                    if (title.length() > 12) {
                        title = title.substring(0, 12) + "...";
                    }
                    // The title goes to the activity ActivitysManager reports as current, cast to
                    // BaseActivity; a failed cast or null is caught and logged.
                    BaseActivity activity = (BaseActivity) ActivitysManager.currentActivity();
                    activity.setPageTitle(title);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private String dealReceivedTitle() {
        // Every occurrence of either prefix is removed, not only a leading one.
        String url = getUrl().replace("http://", "");
        String finalUrl = url.replace("https://", "");
        return finalUrl;

    }

    private boolean isSameHostAsEntry(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(mUrl)) {
            return false;
        }
        String host = Uri.parse(mUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    /**
     * 开始加载新的web页
     */
    protected void loadWeView() {
        // Hides the error panel as soon as the load is requested; the client listener shows it
        // again if the load fails.
        try {
            mWebView.loadUrl(mUrl);
            mPanError.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向页面注入js
     */
    public void loadJs(final String jsUrl) {
        // Below API 19 evaluateJavascript is unavailable, so the javascript: URL is posted and
        // loaded. From 19 it is evaluated directly and its result ignored; callers pass the
        // "javascript:" prefix on both paths.
        if(mWebView == null || jsUrl == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < 19) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mWebView.loadUrl(jsUrl);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        } else {
            mWebView.evaluateJavascript(jsUrl, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
    }

    /**
     * Bridge methods are called on a WebView background thread, so each one posts to the WebView's
     * thread before injecting its reply. A reply calls the page's global function of the same name
     * with one single-quoted string.
     */
    public class JavaScriptinterface {
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void getUserInfo() {
            UserInfo userInfo = UserManager.getUserInfo();
            Gson gson = new Gson();
            // Backslashes are doubled before quotes are escaped, so the JSON stays intact inside a
            // single-quoted JS literal: it's becomes it\'s. Doing it the other way round would
            // double the backslash just added.
            String userInfoStr = gson.toJson(userInfo).replace("\\", "\\\\").replace("'", "\\'");
            final StringBuilder builder = new StringBuilder();
            builder.append("javascript:getUserInfo('").append(userInfoStr).append("')");
            if (mWebView != null){
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadJs(builder.toString());
                    }
                });
            }

        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void getSessionKey() {
            // The key goes into the script as it is. It is injected only if, when the runnable
            // runs, the page's host matches the entry URL's host.
            String skey = UserManager.getSessionKey();
            final StringBuilder builder = new StringBuilder();
            builder.append("javascript:getSessionKey('").append(skey).append("')");
            // JS 接口回调不在主线程，post 到 WebView 所在线程执行
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebView == null || !isSameHostAsEntry(mWebView.getUrl())) {
                        return;
                    }
                    loadJs(builder.toString());
                }
            });

        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void getInvestorAuth() {
            final StringBuilder builder = new StringBuilder();
            // "Y" only when the status is "Y" and the user is logged in; anything else answers
            // "N".
            String isAuth = "Y".equals(UserManager.getUserInfo().getInvestorauthstatus()) && UserManager.isLogin() ? "Y" : "N";
            builder.append("javascript:getInvestorAuth('").append(isAuth).append("')");
            if (mWebView != null){
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadJs(builder.toString());
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so authSuccess keeps receiving events
        // while the view is recreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After onDestroyView, unbinding has usually set this field to null, so this branch covers
        // only a WebView still bound.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    private void closeProgressBar() {
        // Hides the whole progress container, not only mProgressBar1, which onProgressChanged
        // controls.
        if (mLlProgressBar != null) {
            mLlProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Read only in setWebViewSetting, so it has to be called before initViews to take effect.
     */
    public void setCacheMode(int cacheCode) {
        this.cacheCode = cacheCode;
    }

    /**
     * Reloads the current page rather than mUrl, and does nothing once the view is unbound.
     */
    public void reload() {

        if (mWebView != null) {
            mWebView.reload();
        }
    }

    public ScrollWebView getmWebView() {
        return mWebView;
    }

    /**
     * Receives view.canGoBack() each time a page title arrives.
     */
    public interface CanGoBackListener {
        void isCanGoBack(boolean isCan);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_fragment_web;
    }
}
