/*
 * Consumes the customer-service URL without any further action, so the page does not load it.
 */
package com.talvenix.mobile.ui.web.webviewstrategy;

import android.app.Activity;

/**
 *
 *--在线客服实现IWebRequestStrategy,拦截url在线客服
 */
public class ServiceWebRequestStrategyImpl implements IWebRequestStrategy
{

    @Override
    public boolean interruptUrl(Activity activity, String aUrl, String aLastUrl)
    {
        // 只是一个拦截
        return true;
    }


}
