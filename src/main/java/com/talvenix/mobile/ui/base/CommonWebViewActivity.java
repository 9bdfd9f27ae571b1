/*
 * Hosts a web page inside a WebFragment under a header whose title, right-hand icon and close
 * button are configured from intent extras. Callers use one of the static start methods, which
 * pack url, title, caller name, caller title and an optional feature into the intent. initData
 * reads these extras and picks the right icon; then onCreate runs initTitle and initWebfragment,
 * which rely on mTitle and mUrl already being filled. The fragment reports whether its web view
 * has history, and that toggles the close button and the history entry. Back key, back press and
 * close all share one rule: step back in web history first, otherwise finish or hand off to
 * mProcess.
 */
package com.talvenix.mobile.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.event.PageCancelEvent;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.fund.SearchFundActivity;
import com.talvenix.mobile.util.CodeBlockUtil;
import com.talvenix.mobile.util.PopUtils;
import com.talvenix.mobile.util.StringUtils;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用webview界面
 */
public class CommonWebViewActivity extends BaseActivity implements Serializable {

    /**
     * Taken from the "commonwebview_feature" extra; "search" and "onlineService" pick the right
     * icon in initData, and "history_trade_list" drives the right text entry in the fragment's
     * go-back listener.
     */
    private String mFeature;
    /**
     * Static, so every instance shares it and the most recent launch wins; each start method sets
     * it before startActivity so the new screen's initTitle sees the value, and onDestroy clears
     * it.
     */
    public static boolean mIsGc;
    protected String mUrl;
    protected String mTitle;
    protected String mTitleDetail;
    protected WebFragment mWebFragment;
    @BindView(R.id.ll_webview_container)
    LinearLayout mLlWebviewContainer;

    public WebFragment getWebFragment() {
        return mWebFragment;
    }

    /**
     * Always resets mIsGc to false and sends no feature extra, so the opened screen gets neither
     * the customer-service icon nor a feature-driven icon.
     */
    public static void startCommonWebViewActivity(String url, Activity activity, String title) {
        mIsGc = false;
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra("commonwebview_title", title);
        intent.putExtra("commonwebview_url", url);
        intent.putExtra("commonwebview_CLASS_NAME", activity.getClass().getSimpleName());
        intent.putExtra("commonwebview_pre_title", activity.getTitle());
        activity.startActivity(intent);
    }

    /**
     * Same extras as the three-argument launcher plus the feature, which initData and the go-back
     * listener compare against fixed strings.
     */
    public static void startCommonWebViewActivity(String url, Activity activity, String title, String feature) {
        mIsGc = false;
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra("commonwebview_title", title);
        intent.putExtra("commonwebview_url", url);
        intent.putExtra("commonwebview_CLASS_NAME", activity.getClass().getSimpleName());
        intent.putExtra("commonwebview_pre_title", activity.getTitle());
        intent.putExtra("commonwebview_feature", feature);
        activity.startActivity(intent);
    }

    /**
     * The only launcher that can turn mIsGc on; passing true makes initTitle show the
     * customer-service icon.
     */
    public static void startCommonWebViewActivity(String url, Activity activity, String title, boolean ifgc) {
        mIsGc = ifgc;
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra("commonwebview_title", title);
        intent.putExtra("commonwebview_url", url);
        intent.putExtra("commonwebview_CLASS_NAME", activity.getClass().getSimpleName());
        intent.putExtra("commonwebview_pre_title", activity.getTitle());
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate must run first, because initTitle and initWebfragment read mTitle and
        // mUrl, which are only filled once initData has read the intent.
        super.onCreate(savedInstanceState);
        initTitle();
        initWebfragment();
    }

    @Override
    protected void setListener() {

    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * 设置标题
     */
    protected void initTitle() {
        // A null or empty title leaves the header text untouched; a detail of "abc" would be shown
        // as "(abc)".
        if (!TextUtils.isEmpty(mTitle)) {
            setPageTitle(mTitle);
        }
        if (!TextUtils.isEmpty(mTitleDetail)) {
            String detail = "(" + mTitleDetail + ")";
            setPageTitleContent(detail);
        }

        // Only a launch through the boolean overload with true reaches this branch; the listener
        // passes the activity's current title on to the customer-service screen.
        if (mIsGc){
            mIvRight.setVisibility(View.VISIBLE);
            mIvRight.setImageResource(R.mipmap.lxtg_l);
            mIvRight.setOnClickListener((v) ->{
                CodeBlockUtil.toCustomerServiceActivity(CommonWebViewActivity.this, CommonWebViewActivity.this.getTitle().toString(), true);
                SensorAnalyticsManager.trackInfoCenter(CommonWebViewActivity.this, getResources().getString(R.string.customer_service));
            });
        }

    }

    protected void initWebfragment() {
        // A non-blank title yields webViewInstance(mUrl, true); a null, empty or whitespace-only
        // title yields false.
        if (StringUtils.isNotBlank(mTitle)) {
            mWebFragment = WebFragment.webViewInstance(mUrl, true);
        } else {
            mWebFragment = WebFragment.webViewInstance(mUrl, false);
        }
        mWebFragment.setmCanGoBackListener(new WebFragment.CanGoBackListener() {
            @Override
            public void isCanGoBack(boolean isCanBack) {
                // isCanBack is true while the web view has pages to go back to, so the close
                // button offers a way out of a nested page in a single tap.
                if (isCanBack) {
                    mLlClose.setVisibility(View.VISIBLE);
                    mLlClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without a pending mProcess, close ends the activity; otherwise the
                            // process is asked to cancel instead.
                            if (mProcess == null) {
                                finish();
                            } else {
                                mProcess.cancleProcess();
                            }
                        }

                    });
                    // For history_trade_list the right entry is hidden on nested pages and shown
                    // again only at the first page.
                    if(!TextUtils.isEmpty(mFeature) && "history_trade_list".equals(mFeature)){
                        mTxtRight.setVisibility(View.GONE);
                        mLlRight.setVisibility(View.GONE);
                    }
                } else {
                    mLlClose.setVisibility(View.GONE);
                    if(!TextUtils.isEmpty(mFeature) && "history_trade_list".equals(mFeature)) {
                        mTxtRight.setText(R.string.history_record);
                        mTxtRight.setVisibility(View.VISIBLE);
                        mLlRight.setVisibility(View.VISIBLE);
                        mLlRight.setOnClickListener((view) -> {
                            // Opens another instance of this screen with an empty title, so that
                            // instance gets the false fragment flag and no feature.
                            CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.XZG_SERVICE_URL + "/accounts-query/history", CommonWebViewActivity.this, "");
                        });
                    }

                }
            }
        });
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace ensures the container holds only this fragment; commit schedules the transaction
        // rather than running it at once.
        ft.replace(R.id.ll_webview_container, mWebFragment);
        ft.commit();
    }

    @Override
    protected void initData() {
        // Any of these extras may be null when the caller did not set them; TextUtils.isEmpty
        // treats null as empty, so the checks below are null-safe.
        mUrl = getIntent().getStringExtra("commonwebview_url");
        mTitle = getIntent().getStringExtra("commonwebview_title");
        mFeature = getIntent().getStringExtra("commonwebview_feature");
        // Only the first matching feature sets the right icon; an unknown or missing feature
        // leaves it as the base layout has it.
        if (!TextUtils.isEmpty(mFeature) && "search".equals(mFeature)) {
            mIvRight.setVisibility(View.VISIBLE);
            mIvRight.setImageResource(R.mipmap.search_icon);
            mIvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(CommonWebViewActivity.this, SearchFundActivity.class));
                }
            });
        }
        else if (!TextUtils.isEmpty(mFeature) && "onlineService".equals(mFeature)) {
            mIvRight.setVisibility(View.VISIBLE);
            mIvRight.setImageResource(R.mipmap.lxtg_l);
            mIvRight.setOnClickListener((view) -> {
                PopUtils.showCallPop();
            });
        }
        else if (!TextUtils.isEmpty(mFeature)) {
            if ("message".equals(mFeature)) {

            }
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_common_web_view);
    }

    /**
     * Delivered on the main thread, so reloadWebView can touch the fragment directly; each
     * PageCancelEvent reloads the current page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void childPageCancel(PageCancelEvent event) {
        reloadWebView();
    }

    public void reloadWebView() {
        // Guards against an event arriving before initWebfragment has created the fragment.
        if (mWebFragment != null) {
            mWebFragment.reload();
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the back press through the same history-first rule as the back key and the close
        // button.
        goBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only when there is web history; otherwise the default handling
        // runs, which for the back key normally leads to onBackPressed and so to goBack's
        // finish-or-cancel branch.
        if (getWebFragment().getmWebView() != null && keyCode == KeyEvent.KEYCODE_BACK
                && getWebFragment().getmWebView().canGoBack()) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        if (getWebFragment().getmWebView().canGoBack() ) {
            // Switching to LOAD_NO_CACHE before going back makes the earlier page load from the
            // network instead of the cache; the setting stays on that web view for every later
            // load.
            getWebFragment().getmWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            getWebFragment().getmWebView().goBack();
        } else if (mProcess == null) {
            finish();
        } else {
            mProcess.cancleProcess();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared flag so it does not outlive this screen; the web view is then
        // destroyed to release its resources.
        mIsGc = false;
        if (getWebFragment().getmWebView() != null) {
            getWebFragment().getmWebView().destroy();
        }
    }
}
