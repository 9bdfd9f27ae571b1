/*
 * Never intercepts; returning false lets the URL load as a normal page.
 */
package com.talvenix.mobile.ui.web.webviewstrategy;

import android.app.Activity;

/**
 *
 * --正常页面跳转实现IWebRequestStrategy，不拦截，按正常页面跳转
 *
 */
public class NormalWebRequestImpl implements IWebRequestStrategy
{
    @Override
    public boolean interruptUrl(Activity activity, String aUrl, String aLastUrl)
    {
        return false;
    }
}
