/*
 * Forwards a tap on the purchase confirm page's confirm button straight to SubConfActivity.submit.
 */
package com.talvenix.mobile.trans;

import android.view.View;

/**
 * 购买确认页的“确认”
 */
class SubConfirmClickListener implements View.OnClickListener {
    private final SubConfActivity activity;

    SubConfirmClickListener(SubConfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
