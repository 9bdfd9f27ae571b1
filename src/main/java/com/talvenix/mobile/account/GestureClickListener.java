/*
 * Starts a gesture change by opening the unlock screen for a result, request code 9. The intent is
 * tagged with this screen's name under "from" and carries the CreateGestureActivity intent to open
 * next.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.view.View;

/**
 * 修改手势密码：先验证当前手势（未设置时直接去设置），再设置新手势；验证页退出登录时（结果 1）本页关闭
 */
class GestureClickListener implements View.OnClickListener {
    private final MySettingsActivity activity;

    GestureClickListener(MySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GestureUnlockActivity.class);
        intent.putExtra("from", MySettingsActivity.class.getSimpleName());
        intent.putExtra("intent", new Intent(activity, CreateGestureActivity.class));
        activity.startActivityForResult(intent, 9);
    }
}
