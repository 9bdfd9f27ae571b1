/*
 * Tracks the device's connection type from connectivity broadcasts and turns changes into EventBus
 * events. onReceive reads the active network through readNetType, stores it in the shared volatile
 * sNetType, and compares it with the previous value. getNetType serves that cached value to any
 * thread and falls back to a direct read before the first broadcast. Events fire only when
 * connectivity flips between NONE and another type, so switching from WIFI to MOBILE_4G posts
 * nothing.
 */
package com.talvenix.zlfundlibrary.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.talvenix.zlfundlibrary.LibrarySetting;
import com.talvenix.zlfundlibrary.event.NetworkConnectEvent;
import com.talvenix.zlfundlibrary.event.NetworkDisconnectEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 监听网络变化（CONNECTIVITY_ACTION），记录当前网络类型，并在连上/断开时发送事件
 */
public class NetEventReceiver extends BroadcastReceiver {

    /**
     * 网络类型；MOBILE为无法细分代际的移动网络
     */
    public enum NET_TYPE {
        NONE, WIFI, MOBILE, MOBILE_2G, MOBILE_3G, MOBILE_4G
    }

    /**
     * Set by onReceive; null until the first broadcast arrives.
     */
    private static volatile NET_TYPE sNetType;

    /**
     * 最近一次广播得到的网络类型；尚无广播时直接从LibrarySetting.mContext读取，mContext未设置时为NONE
     */
    public static NET_TYPE getNetType() {
        // Read once into a local, so a concurrent onReceive cannot change the value between the
        // null check and the return.
        NET_TYPE type = sNetType;
        if (type != null) {
            return type;
        }
        // The fallback does not fill the cache, so each call before the first broadcast queries
        // the system again.
        return LibrarySetting.mContext == null ? NET_TYPE.NONE : readNetType(LibrarySetting.mContext);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // Captured before the write, so the transition is judged against the last type seen.
        NET_TYPE old = sNetType;
        NET_TYPE now = readNetType(context);
        sNetType = now;
        boolean connected = now != NET_TYPE.NONE;
        if (old == null) {
            // The sticky broadcast on registration: only an offline start is reported.
            if (!connected) {
                EventBus.getDefault().post(new NetworkDisconnectEvent());
            }
        } else if (connected != (old != NET_TYPE.NONE)) {
            // Posts only on a flip: NONE to WIFI gives a connect event, MOBILE_3G to NONE gives a
            // disconnect event, and WIFI to MOBILE gives nothing.
            EventBus.getDefault().post(connected ? new NetworkConnectEvent() : new NetworkDisconnectEvent());
        }
    }

    /**
     * Maps the active network to a NET_TYPE. A missing service, no active network, or a network
     * that is not yet connected all map to NONE.
     */
    private static NET_TYPE readNetType(Context context) {
        NetworkInfo info;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = cm == null ? null : cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            // Without ACCESS_NETWORK_STATE the type is unknown.
            return NET_TYPE.NONE;
        }
        if (info == null || !info.isConnected()) {
            return NET_TYPE.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NET_TYPE.WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            // Ethernet, VPN and the like count as a connection of unknown kind.
            return NET_TYPE.MOBILE;
        }
        // Mobile subtypes are grouped by generation: EDGE gives MOBILE_2G, HSPA gives MOBILE_3G
        // and LTE gives MOBILE_4G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NET_TYPE.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NET_TYPE.MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NET_TYPE.MOBILE_4G;
            default:
                // Subtypes not listed, including unknown ones, fall back to plain MOBILE.
                return NET_TYPE.MOBILE;
        }
    }
}
