/*
 * Fills the settings page's account fields once the background load finishes, and hides the
 * loading view in both outcomes.
 */
package com.talvenix.mobile.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talvenix.mobile.constants.Constants;
import com.talvenix.mobile.model.UserInfo;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.ViewUtils;

/**
 * 账户信息：what 1 显示姓名、（遮掩的）证件号与手机号、风险等级，5 提示错误
 */
class SettingsMessageCallback implements Handler.Callback {
    private final MySettingsActivity activity;

    SettingsMessageCallback(MySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.loadingView.setVisibility(View.GONE);
        if (msg.what == 1) {
            UserInfo user = (UserInfo) msg.getData().getSerializable("data");
            activity.nameView.setText(user.getName());
            // The ID number goes through toDisplayText while the mobile number goes through mask,
            // so the two fields are formatted by different helpers.
            activity.idNoView.setText(StringUtils.toDisplayText(user.getIdNo()));
            activity.mobileView.setText(StringUtils.mask(user.getMobile()));
            // The risk level is used directly as an array index, so it must lie within the range
            // of Constants.riskLevels; for example, level 2 shows riskLevels[2].
            activity.riskLevelView.setText(Constants.riskLevels[user.getRiskLevel()]);
        } else {
            // Any code other than 1 shows the Exception stored under its simple class name in the
            // default dialog.
            ViewUtils.showDefaultDialog(activity, (Exception) msg.getData().getSerializable(Exception.class.getSimpleName()));
        }
        return true;
    }
}
