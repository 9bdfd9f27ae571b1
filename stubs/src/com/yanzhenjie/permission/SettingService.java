/*
 * Stand-in for AndPermission's SettingService (the library is served by no registry here):
 * opens the app's page in the system settings.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SettingService {

    private final Activity mActivity;

    SettingService(Activity activity) {
        mActivity = activity;
    }

    public void execute() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", mActivity.getPackageName(), null));
        mActivity.startActivity(intent);
    }

    public void cancel() {
    }
}
