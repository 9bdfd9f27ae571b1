/*
 * Opens MipActivity for the current fund, passing the code and name read from FundActivity at
 * click time.
 */
package com.talvenix.mobile.fund;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import com.talvenix.mobile.trans.MipActivity;

/**
 * 定投：定投页
 */
class PlanClickListener implements View.OnClickListener {
    private final FundActivity activity;

    PlanClickListener(FundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MipActivity.class);
        // Same extras layout as BuyClickListener: code under text-2, name under text-1.
        intent.putExtra(SearchManager.SUGGEST_COLUMN_TEXT_2, activity.fundCode);
        intent.putExtra(SearchManager.SUGGEST_COLUMN_TEXT_1, activity.fundName);
        activity.startActivity(intent);
    }
}
