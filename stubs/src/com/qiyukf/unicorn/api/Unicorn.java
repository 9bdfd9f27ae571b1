/*
 * Stand-in for QiYu's Unicorn (the customer-service chat SDK is served by no registry here):
 * available once initialised; opening the chat records the request instead of starting the
 * SDK's screen.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {

    private static boolean sInitialized;
    private static YSFOptions sOptions;
    private static YSFUserInfo sUserInfo;
    private static String sLastTitle;
    private static ConsultSource sLastSource;
    private static int sOpenCount;

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        sOptions = options;
        sInitialized = true;
        return true;
    }

    public static boolean isServiceAvailable() {
        return sInitialized;
    }

    public static boolean setUserInfo(YSFUserInfo userInfo) {
        sUserInfo = userInfo;
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        sLastTitle = title;
        sLastSource = source;
        sOpenCount++;
    }

    /** The user info last set. */
    public static YSFUserInfo getUserInfo() {
        return sUserInfo;
    }

    /** Title of the last chat request, or null. */
    public static String getLastServiceTitle() {
        return sLastTitle;
    }

    /** Source of the last chat request, or null. */
    public static ConsultSource getLastServiceSource() {
        return sLastSource;
    }

    /** How many chat requests were made. */
    public static int getServiceOpenCount() {
        return sOpenCount;
    }
}
