/*
 * Stand-in for XG push's XGPushManager (the SDK is served by no registry here): no push service
 * is reachable, so registerPush reports failure to its callback on the main thread.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {

    /** The error code passed with the failure. */
    public static final int ERROR_NO_SERVICE = -502;

    private static int sRegisterCalls;

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        sRegisterCalls++;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(null, ERROR_NO_SERVICE, "push service unreachable");
            }
        });
    }

    /** How often registerPush was called. */
    public static int getRegisterCalls() {
        return sRegisterCalls;
    }
}
