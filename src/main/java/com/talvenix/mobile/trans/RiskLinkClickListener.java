/*
 * Opens a WebDialog on the risk classification URL with the fixed title 风险揭示书, shown in the
 * confirmation activity's fragment manager.
 */
package com.talvenix.mobile.trans;

import android.os.Bundle;
import android.view.View;

import com.talvenix.mobile.WebDialog;
import com.talvenix.mobile.WebUrl;

/**
 * 购买确认页的风险揭示链接
 */
class RiskLinkClickListener implements View.OnClickListener {
    private final SubConfActivity activity;

    RiskLinkClickListener(SubConfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebDialog dialog = new WebDialog();
        Bundle args = new Bundle();
        args.putString(WebDialog.KEY_URL, WebUrl.RiskClassify.getUrl());
        args.putString(WebDialog.KEY_TITLE, "风险揭示书");
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), WebDialog.class.getSimpleName());
    }
}
