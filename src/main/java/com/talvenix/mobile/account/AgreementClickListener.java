/*
 * Opens WebActivity with a fixed title and the URL that WebUrl.EntrustAgreement builds, which is
 * getUrl's default case.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.view.View;
import com.talvenix.mobile.WebUrl;
import com.talvenix.mobile.web.WebActivity;

/**
 * 委托扣款服务协议
 */
class AgreementClickListener implements View.OnClickListener {
    private final AddBank2Activity activity;

    AgreementClickListener(AddBank2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", "委托扣款服务协议");
        intent.putExtra("url", WebUrl.EntrustAgreement.getUrl());
        activity.startActivity(intent);
    }
}
