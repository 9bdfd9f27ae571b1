/*
 * Opens a WebDialog showing the entrust agreement URL under the fixed title 产品协议. Unlike
 * AgreementClickListener, it does not look at the fund type.
 */
package com.talvenix.mobile.trans;

import android.os.Bundle;
import android.view.View;

import com.talvenix.mobile.WebDialog;
import com.talvenix.mobile.WebUrl;

/**
 * 购买确认页的产品协议链接（资管）
 */
class EntrustAgreementClickListener implements View.OnClickListener {
    private final SubConfActivity activity;

    EntrustAgreementClickListener(SubConfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebDialog dialog = new WebDialog();
        Bundle args = new Bundle();
        args.putString(WebDialog.KEY_URL, WebUrl.EntrustAgreement.getUrl());
        args.putString(WebDialog.KEY_TITLE, "产品协议");
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), WebDialog.class.getSimpleName());
    }
}
