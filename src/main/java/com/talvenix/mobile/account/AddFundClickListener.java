/*
 * A click handler that expands the favorites page's searchItem action view.
 */
package com.talvenix.mobile.account;

import android.support.v4.view.MenuItemCompat;
import android.view.View;

/**
 * “添加”：展开基金搜索
 */
class AddFundClickListener implements View.OnClickListener {
    private final FavoritesActivity activity;

    AddFundClickListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While searchItem is null, a click does nothing.
        if (activity.searchItem != null) {
            MenuItemCompat.expandActionView(activity.searchItem);
        }
    }
}
