/*
 * Stand-in for Tencent MTA's obfuscated class i (the SDK is served by no registry here), as the
 * old screens call it: a(..) and b(..) mark a page (or a named one) shown and left,
 * a(Context, key, version) starts the statistics. Calls are recorded through StatService only.
 */
package com.tencent.stat;

import android.content.Context;

public class i {

    public static void a(Context context) {
        StatService.record("a " + context.getClass().getName());
    }

    public static void b(Context context) {
        StatService.record("b " + context.getClass().getName());
    }

    /** A named page shown. */
    public static void a(Context context, String page) {
        StatService.record("a " + page);
    }

    /** A named page left. */
    public static void b(Context context, String page) {
        StatService.record("b " + page);
    }

    public static boolean a(Context context, String appKey, String sdkVersion) {
        StatService.record("start " + sdkVersion);
        return true;
    }
}
