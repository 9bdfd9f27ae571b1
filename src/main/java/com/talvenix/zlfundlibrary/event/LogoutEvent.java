package com.talvenix.zlfundlibrary.event;

/**
 * 退出登录事件，由EventBus发送
 */
public class LogoutEvent {

    /**
     * 非空时退出后弹出的提示
     */
    public String toastText;

    /**
     * 退出后是否打开登录页
     */
    public boolean needPushLoginActivity;
}
