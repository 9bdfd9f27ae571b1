/*
 * Handles Tencent XG push callbacks. Registration stores the device token in a static field, while
 * the unregister, tag, text-message and click callbacks only log. When a notification is shown,
 * the receiver posts a MessageEvent on the default EventBus and reports the title and business
 * type to analytics. The business type is read from the notification's custom-content JSON.
 */
package com.talvenix.mobile.message;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.event.MessageEvent;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送通知的接收类
 */

public class XGPushMsgReceiver extends XGPushBaseReceiver {

    /** 推送注册得到的设备标识（旧版登录页读取） */
    public static String deviceToken;
    /**
     * 注册结果的回调
     * @param context 上下文对象
     * @param errorCode 错误码
     * @param message 注册结果
     */
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        Log.d("TPush", "接收消息onRegisterResult:" + "======");
        // Only a successful registration (error code 0) with a result overwrites the token; a
        // failure keeps the previous value, which is null until the first success.
        if (errorCode == 0 && message != null) {
            deviceToken = message.getToken();
        }

    }

   /**
     * 注销结果的回调
     * @param context 上下文对象
     * @param errorCode 错误码
     */
   @Override
   public void onUnregisterResult(Context context, int errorCode) {
       Log.d("TPush", "接收消息onUnregisterResult:" + "====");

   }

   @Override
   public void onSetTagResult(Context context,int errorCode,String tagName) {
       Log.d("TPush", "接收消息onSetTagResult:" + tagName);

   }

   @Override
   public void onDeleteTagResult(Context context,int errorCode,String tagName) {
       Log.d("TPush", "接收消息onDeleteTagResult:" + tagName);
   }

   /**
     * 推送文字消息的回调
     * @param context 上下文对象
     * @param message 推送的消息
     */
   @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        Log.d("TPush", "接收消息onTextMessage:" + message.getTitle());
    }

    /**
     * 通知被点击的回调
     * @param context 上下文对象
     * @param message 通知的消息
     */

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        Log.d("TPush", "接收消息onNotifactionClickedResult:" + message.getTitle()
                        + "，content-" + message.getContent()
                        + "，customContent-" + message.getCustomContent()
        );
    }

    /**
     * 通知被显示的回调，发送消息事件并上报收到的消息
     * @param context 上下文对象
     * @param message 通知的消息
     */
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult message) {
        Log.d("TPush","接收消息onNotifactionShowedResult:title-" + message.getTitle()
                +"，content-"+ message.getContent()
        );
        // The event is posted for each shown notification, ahead of the null check below.
        MessageEvent messageEvent = new MessageEvent(30007);
        EventBus.getDefault().post(messageEvent);

        if (message != null){
            String xgpTitle = message.getTitle();
            String customContent = message.getCustomContent();
            // Stays empty unless the custom content parses as JSON with a non-null biztype; a
            // parse failure is only printed, and the report is still sent with the empty value.
            String biztype = "";
            if (StringUtils.isNotBlank(customContent)){
                try {
                    JSONObject jsonObject = JSONObject.parseObject(customContent);
                    if (jsonObject.containsKey("biztype") && jsonObject.get("biztype") != null){
                        biztype = jsonObject.getString("biztype");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Uses the application instance as the context rather than the receiver's context
            // parameter.
            SensorAnalyticsManager.trackRecieveMsg(ZlApplication.getInstance(),xgpTitle,biztype);
        }else {
            Logger.i("xgPushShowedResult == null");
        }
    }
}
