/*
 * Strips a leading "tel:" and passes the rest to CallUtil to dial, so "tel:123" dials "123". It
 * always consumes the URL.
 */
package com.talvenix.mobile.ui.web.webviewstrategy;

import android.app.Activity;

import com.talvenix.mobile.util.CallUtil;

/**
 * --拨打电话实现IWebRequestStrategy
 * 调用系统拨打电话界面
 */
public class TelWebRequestImpl implements IWebRequestStrategy
{

    @Override
    public boolean interruptUrl(Activity activity, String url, String lastUrl)
    {
        //去除tel:开头
        String phoneNumber;
        // The prefix check is case-sensitive, so "TEL:123" is passed on whole.
        if(url.startsWith("tel:")){
            phoneNumber = url.substring(4, url.length());
        } else {
            phoneNumber = url;
        }
        CallUtil.callWithNum(activity,phoneNumber);
        return true;
    }
}
