package com.talvenix.zlfundlibrary.event;

/**
 * 网络已连接事件，由NetEventReceiver发送
 */
public class NetworkConnectEvent {
}
