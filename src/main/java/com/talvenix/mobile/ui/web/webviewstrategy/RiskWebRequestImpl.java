/*
 * Lets the risk test page load normally by returning false and doing nothing else.
 */
package com.talvenix.mobile.ui.web.webviewstrategy;

import android.app.Activity;

/**
 *
 * --根据拦截的URL》进入风险测评实现IWebRequestStrategy，不拦截
 *
 */
public class RiskWebRequestImpl implements IWebRequestStrategy
{
    @Override
    public boolean interruptUrl(Activity activity, String aUrl, String aLastUrl)
    {
        return false;
    }
}
