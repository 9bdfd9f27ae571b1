/*
 * Handles the login outcome on the UI thread. It closes the progress dialog, then either finishes
 * the screen with result 1 or leaves it open with a toast so the user can retry.
 */
package com.talvenix.mobile.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import com.talvenix.mobile.util.AccountUtils;
import com.talvenix.mobile.util.ActivityLauncher;

/**
 * 登录结果：1 记住账号（勾选时）、回到调用方（有 intent 时打开它）并关闭，6 提示服务端消息，5 提示错误
 */
class LoginResultCallback implements Handler.Callback {
    private final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // progressDialog may be null; when present it is dismissed for every outcome.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        switch (msg.what) {
            case 1:
                // With the box unchecked, "" is saved in place of the name, replacing any
                // remembered one.
                AccountUtils.saveUsername(activity, activity.rememberCheck.isChecked() ? activity.username : "");
                activity.setResult(1);
                if (activity.resultIntent != null) {
                    // The follow-up intent opens before this screen finishes; an example is the
                    // gesture setup queued by ForgotGestureClickListener.
                    ActivityLauncher.launch(activity, activity.resultIntent);
                }
                activity.finish();
                break;
            case 6:
                Toast.makeText(activity, msg.getData().getString("msg"), Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(activity, activity.getString(com.talvenix.mobile.R.string.error_service_unavail), Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
