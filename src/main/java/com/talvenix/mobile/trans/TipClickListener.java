/*
 * On a tap, shows a fixed note that the purchase fee is charged at the chosen pay way's rate and
 * settled at confirmation.
 */
package com.talvenix.mobile.trans;

import android.view.View;

import com.talvenix.mobile.util.ViewUtils;

/**
 * 购买页的提示按钮：费率说明
 */
class TipClickListener implements View.OnClickListener {
    private final SubActivity activity;

    TipClickListener(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.showMessage(activity, "申购费按支付方式的费率收取，以实际确认为准。");
    }
}
