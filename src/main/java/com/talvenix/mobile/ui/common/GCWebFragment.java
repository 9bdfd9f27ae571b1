/*
 * Web page fragment that opens on a URL taken from its arguments and can be reloaded in response
 * to account events. onAttach sets the URL, and initViews reads it again before setting up the
 * header. A true SHOW_BACK_BTN_KEY argument gives a white title bar with a back button. Without
 * it, the back button is hidden and the search header is styled instead. Back presses step through
 * the WebView history before reaching the host.
 */
package com.talvenix.mobile.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.event.AuthSuccessEvent;
import com.talvenix.mobile.event.LoginEvent;
import com.talvenix.mobile.ui.base.WebFragment;
import com.talvenix.mobile.util.UrlUtils;
import com.talvenix.zlfundlibrary.event.LogoutEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GCWebFragment extends WebFragment {

    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.navigation_bar)
    LinearLayout mNavigationBar;
    @BindView(R.id.progressBar1)
    ProgressBar mProgressBar1;
    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;
    @BindView(R.id.ll_search)
    LinearLayout mSearchView;
    @BindView(R.id.iv_top_bg)
    ImageView mIvTopBg;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Falls back to getGcUrl when the argument is missing or empty, so mUrl is set before the
        // base class loads anything.
        mUrl = getArguments().getString("GC_LIST_URL");
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = UrlUtils.getGcUrl();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        Bundle bundle = getArguments();
        // A missing key leaves the value chosen in onAttach in place.
        mUrl = bundle.getString("GC_LIST_URL", mUrl);
        Boolean showBackBtn = bundle.getBoolean("SHOW_BACK_BTN_KEY", false);
        if (showBackBtn) {
            mNavigationBar.setVisibility(View.VISIBLE);
            mNavigationBar.setBackgroundColor(getResources().getColor(R.color.white));
            mTvTitle.setText(getResources().getString(R.string.gdlc));
            mLlBack.setVisibility(View.VISIBLE);
            mLlBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Steps back through the page history first and closes the host activity
                        // only when there is no history. Any failure is logged and the click is
                        // ignored.
                        if (getmWebView().canGoBack()) {
                            getmWebView().goBack();// 返回前一个页面

                        } else {
                            getActivity().finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            mLlBack.setVisibility(View.GONE);
            mProgressBar1.setProgressDrawable(getResources().getDrawable(R.drawable.gc_pg));
            mSearchLayout.setVisibility(View.VISIBLE);
            mSearchView.setBackgroundResource(R.mipmap.gc_top_bg01);
        }
        try {
            getmWebView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int i, KeyEvent keyEvent) {
                    // Acts only on key-down, so the matching key-up does not trigger a second
                    // goBack.
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        if ((i == KeyEvent.KEYCODE_BACK) && getmWebView().canGoBack()) {
                            getmWebView().goBack();
                            return true;
                        }
                    }
                    // Returning false lets the back key reach the host when the WebView has no
                    // history.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(LogoutEvent logoutEvent) {//退出登录时调用
        // Each of the three event handlers resets the URL to getGcUrl and reloads. A fragment
        // opened on the list URL therefore moves to that page after logout, login or verification.
        mUrl = UrlUtils.getGcUrl();
        loadWeView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(LoginEvent loginEvent) {//登录
        mUrl = UrlUtils.getGcUrl();
        loadWeView();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void authSuccess(AuthSuccessEvent authSuccessEvent) {//实名认证
        mUrl = UrlUtils.getGcUrl();
        loadWeView();
    }
}
