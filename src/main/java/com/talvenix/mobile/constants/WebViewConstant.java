/*
 * Names the extra keys a web-view screen reads: title, parent title, address, fund id, class name
 * and feature.
 */
package com.talvenix.mobile.constants;

/**
 * WebView Activity数据传递中对应的字段
 * <p>
 */

public interface WebViewConstant {
    String COMMONWEBVIEW_TITLE = "commonwebview_title";  //页面标题
    String COMMONWEBVIEW_PRE_TITLE = "commonwebview_pre_title";  //上层页面标题
    String COMMONWEBVIEW_URL = "commonwebview_url";  // webview访问的地址
    String COMMONWEBVIEW_FUNDID = "commonwebview_fundid";
    /**
     * Its value mixes lower and upper case, so it must be matched exactly.
     */
    String COMMONWEBVIEW_CLASS_NAME = "commonwebview_CLASS_NAME";
    String COMMONWEBVIEW_FEATURE= "commonwebview_feature";

    /**
     * A key distinct from COMMONWEBVIEW_URL.
     */
    String WEB_URL = "web_url"; // 跳到三方webView的地址

}
