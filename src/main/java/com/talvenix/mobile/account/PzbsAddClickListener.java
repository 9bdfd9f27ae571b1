/*
 * Opens the bill-product purchase web page from the list's add button. It passes the current
 * session id and an empty fund code to ConfigUtils.formatUrl, so unlike a row's buy button in
 * PzbsAdapter, no product is preselected. The page title is the app name.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.view.View;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.R;
import com.talvenix.mobile.WebUrl;
import com.talvenix.mobile.util.ConfigUtils;
import com.talvenix.mobile.web.CommonWebActivity;

/**
 * 购买票据宝：票据宝购买页
 */
class PzbsAddClickListener implements View.OnClickListener {
    private final MyPZBsActivity activity;

    PzbsAddClickListener(MyPZBsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CommonWebActivity.class)
                .putExtra("url", ConfigUtils.formatUrl(WebUrl.PzbBuy.getUrl(), AppSession.getInstance().getSessionId(), ""))
                .putExtra("title", activity.getResources().getString(R.string.app_name)));
    }
}
