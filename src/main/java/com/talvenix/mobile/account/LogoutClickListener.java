/*
 * Handles the settings page's logout button: it ends the shared session, saves a null token
 * through AccountUtils, and closes the settings page with result code 1.
 */
package com.talvenix.mobile.account;

import android.view.View;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.util.AccountUtils;

/**
 * 退出当前账户：结束会话，不再免登录进入，关闭本页
 */
class LogoutClickListener implements View.OnClickListener {
    private final MySettingsActivity activity;

    LogoutClickListener(MySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppSession.getInstance().logout();
        AccountUtils.saveToken(activity, null);
        // setResult comes before finish so that code 1 reaches whichever page started settings for
        // a result.
        activity.setResult(1);
        activity.finish();
    }
}
