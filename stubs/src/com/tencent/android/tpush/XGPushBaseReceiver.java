/*
 * Stand-in for XG push's XGPushBaseReceiver (the SDK is served by no registry here): a broadcast
 * receiver with the push callbacks. No push service sends it anything; a broadcast carrying
 * EXTRA_TYPE (and the title/content/custom content extras) is handed to the matching callback.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String EXTRA_TYPE = "xg.type";
    public static final String EXTRA_TITLE = "xg.title";
    public static final String EXTRA_CONTENT = "xg.content";
    public static final String EXTRA_CUSTOM = "xg.custom";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_SHOWED = "showed";
    public static final String TYPE_CLICKED = "clicked";

    /**
     * Only text, showed and clicked broadcasts are handed on here. In this stub, onRegisterResult,
     * onUnregisterResult, onSetTagResult and onDeleteTagResult are never called from this path,
     * unlike the push SDK, which reports those results to the receiver.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String type = intent.getStringExtra(EXTRA_TYPE);
        String title = intent.getStringExtra(EXTRA_TITLE);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        String custom = intent.getStringExtra(EXTRA_CUSTOM);
        if (TYPE_TEXT.equals(type)) {
            onTextMessage(context, new XGPushTextMessage(title, content, custom));
        } else if (TYPE_SHOWED.equals(type)) {
            onNotifactionShowedResult(context, new XGPushShowedResult(title, content, custom));
        } else if (TYPE_CLICKED.equals(type)) {
            onNotifactionClickedResult(context, new XGPushClickedResult(title, content, custom));
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
