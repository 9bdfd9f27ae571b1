/*
 * Either constructor captures that activity's submit method as a Runnable, so one click handler
 * serves both confirmation pages and simply runs it.
 */
package com.talvenix.mobile.zlpay;

import android.view.View;

/**
 * 充值与取现确认页的“确认”：检查交易密码后提交
 */
class ConfirmClickListener implements View.OnClickListener {
    private final Runnable submit;

    ConfirmClickListener(DepositConfActivity activity) {
        submit = activity::submit;
    }

    ConfirmClickListener(WithdrawConfActivity activity) {
        submit = activity::submit;
    }

    @Override
    public void onClick(View v) {
        submit.run();
    }
}
