/*
 * Passes the tapped overview row's position to AccountActivity.openItem. The last position is the
 * in-flight trades row that FundsAdapter appends.
 */
package com.talvenix.mobile.account;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击账户总览的一行：该类资产或在途交易
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    private final AccountActivity activity;

    ItemClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openItem(position);
    }
}
