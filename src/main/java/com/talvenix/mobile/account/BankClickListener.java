/*
 * Stores the page's cardList in AppSession and opens BankAgreement, which reads the list from
 * there. While cardList is null, the click does nothing.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.view.View;
import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.BankAgreement;

/**
 * 选择银行：银行选择页列出已加载的银行
 */
class BankClickListener implements View.OnClickListener {
    private final AddBank2Activity activity;

    BankClickListener(AddBank2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.cardList != null) {
            AppSession.getInstance().setBankList(activity.cardList);
            activity.startActivity(new Intent(activity, BankAgreement.class));
        }
    }
}
