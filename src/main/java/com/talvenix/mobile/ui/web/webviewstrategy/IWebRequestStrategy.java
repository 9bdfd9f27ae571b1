/*
 * Contract for link handlers: return true when the handler has dealt with the URL itself, false to
 * let the page load it as usual.
 */
package com.talvenix.mobile.ui.web.webviewstrategy;

import android.app.Activity;

public interface IWebRequestStrategy
{
    /**
     * 具体的拦截逻辑
     */
    public boolean interruptUrl(Activity activity, String url, String lastUrl);
}
