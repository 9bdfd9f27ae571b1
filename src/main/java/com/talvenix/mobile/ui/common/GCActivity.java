/*
 * Hosts a GCWebFragment full-screen in place of this activity's own web view. The URL is chosen
 * from the launch intent and passed to the fragment as arguments. The fragment is asked to draw
 * its own title bar with a back button, so this activity hides its navigation bar. On destroy, the
 * fragment's WebView is torn down.
 */
package com.talvenix.mobile.ui.common;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.util.UrlUtils;

/**
 * 高端栏目Activity
 */

public class GCActivity extends CommonWebViewActivity {

    @Override
    protected void initWebfragment() {
        // The extra defaults to false, so a launch without it opens the getGcUrl page rather than
        // the list.
        if (getIntent().getBooleanExtra("GC_LIST", false)) {
            mUrl = UrlUtils.getGcList();
        } else {
            mUrl = UrlUtils.getGcUrl();
        }
        mWebFragment = new GCWebFragment();
        Bundle bundle = new Bundle();
        // True makes the fragment show its own title bar and back button.
        bundle.putBoolean("SHOW_BACK_BTN_KEY", true);
        bundle.putString("GC_LIST_URL", mUrl);
        mWebFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.ll_webview_container, mWebFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initData() {
        mTitle = "高端";
        // Hidden because the fragment draws its own title bar with a back button, which was
        // requested above.
        mLlNavBar.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fragment or its WebView may never have been created, so both are checked before
        // destroying.
        if (null != mWebFragment && null != mWebFragment.getmWebView()) {
            mWebFragment.getmWebView().destroy();
        }
    }
}
