/*
 * On click, calls goToConfirm() on the purchase activity.
 */
package com.talvenix.mobile.trans;

import android.view.View;

/**
 * 购买页的“购买”：检查后进入确认页
 */
class BuyClickListener implements View.OnClickListener {
    private final SubActivity activity;

    BuyClickListener(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToConfirm();
    }
}
