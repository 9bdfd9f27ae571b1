/*
 * Turns a tap on a merchant account row into an openFeature call on the owning activity.
 */
package com.talvenix.mobile.account;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击商户账户的一行：第 n 行为板块 2n+1（我的基金、在途交易、我的定投、质押宝、历史交易）
 */
class MctItemClickListener implements AdapterView.OnItemClickListener {
    private final MctAccountActivity activity;

    MctItemClickListener(MctAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 opens feature 1, row 1 opens feature 3 and row 4 opens feature 9, so only odd
        // numbers ever reach openFeature.
        activity.openFeature(position * 2 + 1);
    }
}
