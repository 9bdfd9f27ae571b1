/*
 * Opens the phone dialer with a number filled in, taken either from the phone_num string resource
 * or from the caller; every overload ends in callPhone(Activity, String).
 */
package com.talvenix.mobile.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.talvenix.mobile.R;

/**
 * 电话工具类
 */

public class CallUtil {


    /**
     * 拨打电话
     */
    public static void callPhone(Activity context) {
        // Uses the number kept in the phone_num string resource.
        callPhone(context, context.getString(R.string.phone_num));
    }

    /**
     * 拨打电话
     */
    public static void callWithNum(Activity context,String phoneNum) {
        callPhone(context,phoneNum );
    }

    /**
     * 打开拨号界面并填入号码
     */
    public static void callPhone(Activity context, String phoneNumber) {
        // ACTION_DIAL only fills the number into the dialer; the user still presses call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        context.startActivity(intent);
    }
}
