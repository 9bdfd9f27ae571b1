/*
 * Deposit button handler shared by the plan result and plan details pages. Each constructor binds
 * that page's goToDeposit as a method reference, and onClick runs it.
 */
package com.talvenix.mobile.zyb;

import android.view.View;

/**
 * 余额不足时的“立即充值”
 */
class DepositClickListener implements View.OnClickListener {
    private final Runnable deposit;

    DepositClickListener(PlanResultActivity activity) {
        deposit = activity::goToDeposit;
    }

    DepositClickListener(PlanDetailsActivity activity) {
        deposit = activity::goToDeposit;
    }

    @Override
    public void onClick(View v) {
        deposit.run();
    }
}
