/*
 * Collapses the activity's search menu item when its SearchView loses focus.
 */
package com.talvenix.mobile.fund;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.View;

/**
 * 搜索框失去焦点时收起搜索
 */
class SearchFocusListener implements View.OnFocusChangeListener {
    private final FundActivity activity;
    private final SearchView searchView;

    SearchFocusListener(FundActivity activity, SearchView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            MenuItemCompat.collapseActionView(activity.searchItem);
            // Clears the text without submitting it (false), so no search runs.
            searchView.setQuery("", false);
        }
    }
}
