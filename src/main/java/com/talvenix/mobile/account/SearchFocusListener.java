/*
 * Collapses the search action on the favorites page when the search box loses focus.
 */
package com.talvenix.mobile.account;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.View;

/**
 * 搜索框失去焦点时收起搜索
 */
class SearchFocusListener implements View.OnFocusChangeListener {
    private final FavoritesActivity activity;
    private final SearchView searchView;

    SearchFocusListener(FavoritesActivity activity, SearchView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            MenuItemCompat.collapseActionView(activity.searchItem);
            // The query is cleared without being submitted (false), so the next time the search
            // expands it starts empty.
            searchView.setQuery("", false);
        }
    }
}
