/*
 * On click, calls submit() on the redemption confirmation activity.
 */
package com.talvenix.mobile.trans;

import android.view.View;

/**
 * 赎回确认页的“确认”
 */
class ConfirmClickListener implements View.OnClickListener {
    private final RedConfActivity activity;

    ConfirmClickListener(RedConfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
