/*
 * Opens SubActivity for the fund shown in FundActivity, reading its fundCode and fundName at click
 * time.
 */
package com.talvenix.mobile.fund;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import com.talvenix.mobile.trans.SubActivity;

/**
 * 购买：申购页
 */
class BuyClickListener implements View.OnClickListener {
    private final FundActivity activity;

    BuyClickListener(FundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SubActivity.class);
        // The code goes under the suggestion text-2 key and the name under text-1, the same keys
        // PlanClickListener uses.
        intent.putExtra(SearchManager.SUGGEST_COLUMN_TEXT_2, activity.fundCode);
        intent.putExtra(SearchManager.SUGGEST_COLUMN_TEXT_1, activity.fundName);
        activity.startActivity(intent);
    }
}
