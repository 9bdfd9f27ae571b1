/*
 * Stand-in for AndPermission (com.yanzhenjie.permission; the library is served by no registry
 * here): runtime permission requests and checks against the platform's permission state.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.Arrays;
import java.util.List;

public class AndPermission {

    private AndPermission() {
    }

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    public static boolean hasPermission(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when a denied permission will not be asked again (no rationale is due). */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String p : deniedPermissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasAlwaysDeniedPermission(Activity activity, String... deniedPermissions) {
        return hasAlwaysDeniedPermission(activity, Arrays.asList(deniedPermissions));
    }

    public static SettingService permissionSetting(Activity activity) {
        return new SettingService(activity);
    }
}
