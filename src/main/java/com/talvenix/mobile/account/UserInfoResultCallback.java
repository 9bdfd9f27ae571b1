/*
 * Handles the user-info load for the mobile verification page. what 1 stores the UserInfo from key
 * "data" and puts the masked mobile number into mobileInput. Any other what shows the Exception
 * stored under key "Exception" in the default dialog.
 */
package com.talvenix.mobile.account;

import android.os.Handler;
import android.os.Message;
import com.talvenix.mobile.util.ViewUtils;

/**
 * 用户信息：what 1 记下并显示（遮掩的）原手机号，5 提示错误
 */
class UserInfoResultCallback implements Handler.Callback {
    private final VerifyMobileActivity activity;

    UserInfoResultCallback(VerifyMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.userInfo = (com.talvenix.mobile.model.UserInfo) msg.getData().getSerializable("data");
            activity.mobileInput.setText(com.talvenix.mobile.util.StringUtils.mask(activity.userInfo.getMobile()));
        } else {
            ViewUtils.showDefaultDialog(activity, (Exception) msg.getData().getSerializable(Exception.class.getSimpleName()));
        }
        return true;
    }
}
