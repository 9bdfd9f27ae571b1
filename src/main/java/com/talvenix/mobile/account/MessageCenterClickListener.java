/*
 * Opens the message center list from the settings page with a plain start, so no result comes back
 * to settings.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.view.View;

/**
 * 消息中心
 */
class MessageCenterClickListener implements View.OnClickListener {
    private final MySettingsActivity activity;

    MessageCenterClickListener(MySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, com.talvenix.mobile.message.MessagesActivity.class));
    }
}
