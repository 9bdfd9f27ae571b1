/*
 * Resets a forgotten gesture by wiping the stored gesture, logging out, and sending the user to
 * log in with gesture setup queued to follow.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.view.View;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.util.AccountUtils;
import com.talvenix.mobile.util.ActivityLauncher;

/**
 * 忘记手势密码：清除手势、退出登录（结果 1），重新登录后再设置手势
 */
class ForgotGestureClickListener implements View.OnClickListener {
    private final GestureUnlockActivity activity;

    ForgotGestureClickListener(GestureUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        relogin(activity);
    }

    static void relogin(GestureUnlockActivity activity) {
        AppSession.getInstance().getGestureLock().clear();
        AccountUtils.setGestureEnabled(activity, false);
        AppSession.getInstance().logout();
        // The login intent carries a CreateGestureActivity intent under "intent".
        // LoginResultCallback launches that intent after a successful login, so the user goes
        // straight to drawing a new gesture.
        Intent login = new Intent(activity, LoginActivity.class);
        login.putExtra("intent", new Intent(activity, CreateGestureActivity.class));
        ActivityLauncher.launch(activity, login);
        // Result 1 tells the screen that opened the unlock page that the user was logged out, so
        // that screen can close as well.
        activity.setResult(1);
        activity.finish();
    }
}
