package com.talvenix.zlfundlibrary.event;

/**
 * 网络已断开事件，由NetEventReceiver发送
 */
public class NetworkDisconnectEvent {
}
