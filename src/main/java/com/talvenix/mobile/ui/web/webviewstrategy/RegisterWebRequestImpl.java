/*
 * Consumes the URL and does nothing else, so the page never loads it.
 */
package com.talvenix.mobile.ui.web.webviewstrategy;

import android.app.Activity;

/**
 *
 * --根据拦截的URL》注册实现IWebRequestStrategy，拦截该网址
 */
public class RegisterWebRequestImpl implements IWebRequestStrategy
{
    @Override
    public boolean interruptUrl(Activity activity, String aUrl, String aLastUrl)
    {
        return true;
    }
}
