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
        String title = url.substring(url.indexOf("title=") + 6,
                url.indexOf("&content="));
        String content = url.substring(url.indexOf("&content=") + 9,
                url.indexOf("&custom="));
        String custom = url.substring(url.indexOf("&custom=") + 8);

        Intent intent = new Intent(activity, MessageActivity.class);
        intent.putExtra("MSG_TITLE", title);
        intent.putExtra("MSG_CONTENT", content);
        intent.putExtra("MSG_CUSTOM", custom);
        activity.startActivity(intent);
        return true;
    }
}
