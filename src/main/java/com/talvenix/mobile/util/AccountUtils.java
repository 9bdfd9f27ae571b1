/*
 * Keeps a few account values in a private SharedPreferences file: the last username, the user id,
 * the token and a gesture flag. Each setter writes one key with apply, so the write to disk is
 * asynchronous. isAccountLogin reads back three of these keys. The database-initialised flag is
 * not stored here; it is handed on to SpUtils.
 */
package com.talvenix.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 旧版保存在本机的账户信息：上次登录名、免登录用的用户号与凭证、手势开关
 */
public class AccountUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("legacy_account", Context.MODE_PRIVATE);
    }

    /** 已保存可免登录进入的账户（用户号、凭证且开启了手势） */
    public static boolean isAccountLogin(Context context) {
        SharedPreferences sp = prefs(context);
        // All three must be present: a missing userId or token, or gesture left at its default of
        // false, gives false.
        return sp.getString("userId", null) != null && sp.getString("token", null) != null
                && sp.getBoolean("gesture", false);
    }

    /** 本地基金库已初始化，即当前版本的同一标记 */
    public static void markDbInitialized(Context context, boolean inited) {
        SpUtils.saveDbInited(context, inited);
    }

    public static String getSavedUsername(Context context) {
        return prefs(context).getString("username", "");
    }

    public static void saveUsername(Context context, String username) {
        prefs(context).edit().putString("username", username).apply();
    }

    public static void saveUserId(Context context, String userId) {
        prefs(context).edit().putString("userId", userId).apply();
    }

    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString("token", token).apply();
    }

    public static void setGestureEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("gesture", enabled).apply();
    }
}
