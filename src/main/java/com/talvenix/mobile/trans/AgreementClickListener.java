/*
 * Opens a WebDialog titled with the fund's name. It shows WebUrl.Zxgs when the fund type is 5 and
 * the entrust agreement URL for any other type.
 */
package com.talvenix.mobile.trans;

import android.os.Bundle;
import android.view.View;

import com.talvenix.mobile.WebDialog;
import com.talvenix.mobile.WebUrl;
import com.talvenix.mobile.model.FundInfo;

/**
 * 购买确认页的协议链接：理财为委托协议，资管为资管页面
 */
class AgreementClickListener implements View.OnClickListener {
    private final SubConfActivity activity;
    private final FundInfo fund;

    AgreementClickListener(SubConfActivity activity, FundInfo fund) {
        this.activity = activity;
        this.fund = fund;
    }

    @Override
    public void onClick(View v) {
        WebDialog dialog = new WebDialog();
        Bundle args = new Bundle();
        // Only fund type 5 changes the page; every other type value falls to EntrustAgreement.
        args.putString(WebDialog.KEY_URL, (fund.getFundType() == 5 ? WebUrl.Zxgs : WebUrl.EntrustAgreement).getUrl());
        args.putString(WebDialog.KEY_TITLE, fund.getFundName());
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), WebDialog.class.getSimpleName());
    }
}
