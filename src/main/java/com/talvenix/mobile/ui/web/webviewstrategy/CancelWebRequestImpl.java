/*
 * Closes the current page, then posts a PageCancelEvent carrying the previous page's URL to
 * EventBus subscribers.
 */
package com.talvenix.mobile.ui.web.webviewstrategy;

import android.app.Activity;

import com.talvenix.mobile.event.PageCancelEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * <p/>
 * --浏览器--实现IWebRequestStrategy
 * 关闭当前页面，并通过消息总线传递数据
 */
public class CancelWebRequestImpl implements IWebRequestStrategy
{
    @Override
    public boolean interruptUrl(Activity activity, String url, String lastUrl)
    {
        // finish only schedules the close, so the event below is still posted.
        activity.finish();
        //通过EventBus传递上一页面的URL
        PageCancelEvent pageCancelEvent = new PageCancelEvent(lastUrl);
        EventBus.getDefault().post(pageCancelEvent);
        return true;
    }
}
