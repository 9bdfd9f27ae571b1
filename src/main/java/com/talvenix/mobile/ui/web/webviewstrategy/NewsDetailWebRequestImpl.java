/*
 * Opens the native message page with a title, content and custom value cut straight from the URL
 * text. It returns false so the page loads the URL normally when the markers are missing or out of
 * order.
 */
package com.talvenix.mobile.ui.web.webviewstrategy;

import android.app.Activity;
import android.content.Intent;

import com.talvenix.mobile.message.MessageActivity;

/**
 * <p/>
 * --从H5页面实现IWebRequestStrategy, 拦截跳至消息详情(原生页面)
 */
public class NewsDetailWebRequestImpl implements IWebRequestStrategy
{

    @Override
    public boolean interruptUrl(Activity activity, String url, String lastUrl)
    {
        int titleIndex = url.indexOf("title=");
        int contentIndex = url.indexOf("&content=");
        int customIndex = url.indexOf("&custom=");
        // The markers must appear as "title=", then "&content=", then "&custom=", with each slice
        // of length zero or more; otherwise the link is not handled.
        if (titleIndex < 0 || contentIndex < titleIndex + 6 || customIndex < contentIndex + 9)
        {
            return false;
        }
        // "x?title=Hi&content=Body&custom=7" gives title "Hi", content "Body" and custom "7". The
        // values are not URL-decoded.
        String title = url.substring(titleIndex + 6,
                contentIndex);
        String content = url.substring(contentIndex + 9,
                customIndex);
        String custom = url.substring(customIndex + 8);

        Intent intent = new Intent(activity, MessageActivity.class);
        intent.putExtra("MSG_TITLE", title);
        intent.putExtra("MSG_CONTENT", content);
        intent.putExtra("MSG_CUSTOM", custom);
        activity.startActivity(intent);
        return true;
    }
}
