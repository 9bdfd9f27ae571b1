/*
 * Reacts to WebView load events by writing to WebFragment's fields. A finished load shows the
 * page, unless an error was recorded first. An error sets loadFailed, hides the page and shows the
 * error panel. Both paths clear every pending handler callback, which cancels a scheduled timeout.
 */
package com.talvenix.mobile.web;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面在本 WebView 内打开；加载完成后隐藏进度与占位图，出错时显示错误面板
 */
class PageWebViewClient extends WebViewClient {
    private final WebFragment fragment;

    PageWebViewClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // onPageFinished can follow an error for the same load; this flag keeps the failed page
        // hidden.
        if (!fragment.loadFailed) {
            fragment.handler.removeCallbacksAndMessages(null);
            fragment.progressBar.setVisibility(View.GONE);
            fragment.loadingImage.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.handler.removeCallbacksAndMessages(null);
        fragment.loadFailed = true;
        fragment.progressBar.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        fragment.errorPanel.setVisibility(View.VISIBLE);
    }
}
