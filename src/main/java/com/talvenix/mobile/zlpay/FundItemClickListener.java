/*
 * Forwards each tapped row's adapter position, unchanged, to ZlPayActivity.onFundRowClicked and
 * ignores the row view and id.
 */
package com.talvenix.mobile.zlpay;

import android.view.View;
import android.widget.AdapterView;

/**
 * 现金宝账户列表的行点击
 */
class FundItemClickListener implements AdapterView.OnItemClickListener {
    private final ZlPayActivity activity;

    FundItemClickListener(ZlPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onFundRowClicked(position);
    }
}
