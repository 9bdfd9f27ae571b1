/*
 * Each click opens a new FundPicker dialog fragment filled with the deposit page's fund list,
 * tagged with FundPicker's simple class name in the activity's fragment manager.
 */
package com.talvenix.mobile.zlpay;

import android.view.View;

import com.talvenix.mobile.FundPicker;

/**
 * 充值页的基金按钮：列出可充值的现金宝，选定后回调页面的 onItemSelected
 */
class FundClickListener implements View.OnClickListener {
    private final DepositActivity activity;

    FundClickListener(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FundPicker dialog = new FundPicker();
        dialog.setItems(activity.fundList);
        dialog.show(activity.getSupportFragmentManager(), FundPicker.class.getSimpleName());
    }
}
