/*
 * Gets the device IP address by passing the context straight to AddressUtil.getIpAddr.
 */
package com.talvenix.mobile.util;

import android.content.Context;

/**
 * 获取本机IP地址（风险揭示留痕等接口需要）
 */
public class IpUtils {

    /**
     * WiFi或移动网络下的IP，其它情况返回127.0.0.1
     */
    public static String getIpAddr(Context context) {
        return AddressUtil.getIpAddr(context);
    }
}
