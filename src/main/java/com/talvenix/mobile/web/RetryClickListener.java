/*
 * Handles a tap on the error panel's retry: it makes the WebView visible again and restarts
 * loading through WebFragment.startLoading.
 */
package com.talvenix.mobile.web;

import android.view.View;

/**
 * 错误面板的“重试”：重新加载
 */
class RetryClickListener implements View.OnClickListener {
    private final WebFragment fragment;

    RetryClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.webView.setVisibility(View.VISIBLE);
        fragment.startLoading();
    }
}
