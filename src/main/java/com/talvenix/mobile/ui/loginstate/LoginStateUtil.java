/*
 * Chooses which header state object to return on each call, based on UserManager's current login
 * flag.
 */
package com.talvenix.mobile.ui.loginstate;

import com.talvenix.mobile.manager.UserManager;

/**
 * 登录状态工具类
 */
public class LoginStateUtil {

    private static ILoginStateSerivce loginStateImpl;
    private static ILoginStateSerivce unLoginStateImpl;

    /**
     * Both instances are created together on first use, so checking one for null covers both.
     * After clear, the next call builds fresh ones with empty view fields and isLogin flags.
     */
    public static ILoginStateSerivce state() {
        if (unLoginStateImpl == null) {
            synchronized (LoginStateUtil.class) {
                if (unLoginStateImpl == null) {
                    unLoginStateImpl = new UnLoginStateImpl();
                    loginStateImpl = new LoginStateImpl();
                }
            }
        }
        if (UserManager.isLogin()) {
            return loginStateImpl;
        }
        return unLoginStateImpl;
    }

    /**
     * 清除
     */
    public static void clear(){
        unLoginStateImpl = null;
        loginStateImpl = null;
    }
}
