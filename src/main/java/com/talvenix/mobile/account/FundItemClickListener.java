/*
 * Opens the detail page of a tapped favorite fund for a result, passing the fund's code, name and
 * full FundInfo.
 */
package com.talvenix.mobile.account;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.talvenix.mobile.fund.FundActivity;
import com.talvenix.mobile.model.FundInfo;

/**
 * 点击基金：基金详情页（返回 1 时重新加载自选）
 */
class FundItemClickListener implements AdapterView.OnItemClickListener {
    private final FavoritesActivity activity;

    FundItemClickListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores a position outside the displayed funds, and any tap made before the list has
        // loaded.
        if (activity.displayedFunds == null || position >= activity.displayedFunds.size()) {
            return;
        }
        FundInfo fund = (FundInfo) activity.displayedFunds.get(position);
        Intent intent = new Intent(activity, FundActivity.class);
        // Code and name travel under the SearchManager suggestion column keys, and the whole
        // FundInfo travels under its simple class name.
        intent.putExtra(SearchManager.SUGGEST_COLUMN_TEXT_2, fund.getCode());
        intent.putExtra(SearchManager.SUGGEST_COLUMN_TEXT_1, fund.getName());
        intent.putExtra(FundInfo.class.getSimpleName(), fund);
        // Request code 1 is what the favorites screen's result handling uses to reload.
        activity.startActivityForResult(intent, 1);
    }
}
