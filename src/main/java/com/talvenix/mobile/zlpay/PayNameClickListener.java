/*
 * Each click opens a new PayAccount dialog fragment filled with the deposit page's payAccounts
 * list, tagged with PayAccount's simple class name in the activity's fragment manager.
 */
package com.talvenix.mobile.zlpay;

import android.view.View;

import com.talvenix.mobile.PayAccount;

/**
 * 充值页的扣款账户按钮：列出已绑定的银行卡，选定后回调页面的 onItemSelected
 */
class PayNameClickListener implements View.OnClickListener {
    private final DepositActivity activity;

    PayNameClickListener(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PayAccount dialog = new PayAccount();
        dialog.setItems(activity.payAccounts);
        dialog.show(activity.getSupportFragmentManager(), PayAccount.class.getSimpleName());
    }
}
