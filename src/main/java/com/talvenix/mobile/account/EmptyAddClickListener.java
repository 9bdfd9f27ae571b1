/*
 * Expands the favorites search action view when the add button of the empty list is tapped.
 */
package com.talvenix.mobile.account;

import android.support.v4.view.MenuItemCompat;
import android.view.View;

/**
 * 空列表的“添加”：展开基金搜索
 */
class EmptyAddClickListener implements View.OnClickListener {
    private final FavoritesActivity activity;

    EmptyAddClickListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap that comes before searchItem is set is ignored.
        if (activity.searchItem != null) {
            MenuItemCompat.expandActionView(activity.searchItem);
        }
    }
}
