/*
 * Click handler whose only job is to open the activity's transaction type chooser through
 * showTransTypeDialog; it keeps no state of its own.
 */
package com.talvenix.mobile.account;

import android.view.View;

/**
 * 交易类别按钮：类别选择框
 */
class TypeButtonClickListener implements View.OnClickListener {
    private final TransListActivity activity;

    TypeButtonClickListener(TransListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTransTypeDialog();
    }
}
