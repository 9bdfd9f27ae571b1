/*
 * Shows toasts through one shared Toast: the first call creates it, and later calls only swap its
 * text and show it again, so a new message replaces the visible one instead of queuing. Public
 * entry points use LibrarySetting.mContext and return null when it, the message or the context is
 * missing. showShort also removes the first bracketed segment from the text. showMyStyle is
 * separate and builds a fresh centred toast from a layout.
 */
package com.talvenix.zlfundlibrary.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.talvenix.zlfundlibrary.LibrarySetting;

public class ToastUtil {

    /**
     * Created once with the first context passed in and then reused; its duration stays the one
     * from that first call, because later calls only set the text.
     */
    private static Toast sToast;

    /**
     * 弹出Toast
     *
     * @param context  context
     * @param msg      msg
     * @param duration duration
     * @return Toast
     */
    private static Toast show(Context context, String msg, final int duration) {
        if (TextUtils.isEmpty(msg) || context == null) {
            return null;
        }

        // Negative durations are clamped to 0, the value of Toast.LENGTH_SHORT.
        return doShow(context, msg, duration < 0 ? 0 : duration);
    }

    public static void showMyStyle(Context context, String msg, int layoutId) {
        try {
            if (TextUtils.isEmpty(msg) || context == null) {
                return;
            }
            LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the layout's root layout parameters are not applied.
            View v = inflater1.inflate(layoutId, null);
            Toast toast = new Toast(context);
            toast.setView(v);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Toast doShow(final Context context, final String msg, final int durationHalfSeconds) {
        try {
            if (sToast == null) {
                sToast = Toast.makeText(context, msg, durationHalfSeconds);
            } else {
                sToast.setText(msg);
            }
            sToast.show();

        } catch (Exception e) {
            // If showing fails, e.g. on a thread without a Looper, a new short toast is posted to
            // the current activity's UI thread instead; the shared toast is not updated.
            try {
                ActivitysManager.currentActivity().runOnUiThread(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
            } catch (Exception e1) {
                Logger.e(e1);
            }
        }
        // Null when the fallback path ran before any shared toast existed.
        return sToast;
    }

    /**
     * 使用Toast显示提示信息，若当前线程不是主线程，则在主线程显示
     *
     * @param msg      msg
     * @param duration duration
     * @return Toast
     */
    public static Toast show(String msg, int duration) {
        if (LibrarySetting.mContext == null) return null;
        return show(LibrarySetting.mContext, msg, duration);
    }

    public static Toast showLong(final String msg) {
        return show(msg, Toast.LENGTH_LONG);
    }

    public static Toast showLong(final int resId) {
        if (LibrarySetting.mContext == null) return null;
        return show(LibrarySetting.mContext.getString(resId), Toast.LENGTH_LONG);
    }

    public static Toast showShort(final String msg) {
        try {
            // Cuts from the first "[" to the first "]": "失败[1001]请重试" shows "失败请重试"; a null msg
            // throws here and is caught, returning null.
            if (msg.contains("[") && msg.contains("]")) {
                int start = msg.indexOf("[");
                int end = msg.indexOf("]");
                return show(msg.substring(0, start) + msg.substring(end + 1, msg.length()), Toast.LENGTH_SHORT);
            }
            return show(msg, Toast.LENGTH_SHORT);
        } catch (Exception e) {
            Logger.e(e);
        }
        return null;
    }

    public static Toast showShort(final int resId) {
        if (LibrarySetting.mContext == null) return null;
        return show(LibrarySetting.mContext.getResources().getString(resId), Toast.LENGTH_SHORT);
    }

}
