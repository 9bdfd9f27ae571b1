/*
 * Switches the favorites list between fund types. The chosen segment's value becomes fundType, and
 * the list is rebuilt from it.
 */
package com.talvenix.mobile.account;

import com.talvenix.mobile.view.AndroidSegmentedControlView;

/**
 * 切换普通基金与货币基金
 */
class FundTypeSelectionListener implements AndroidSegmentedControlView.OnSelectionChangedListener {
    private final FavoritesActivity activity;

    FundTypeSelectionListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void newSelection(String identifier, String value) {
        // Must be set before refreshList, which shows only funds of the current type.
        activity.fundType = value;
        activity.refreshList();
    }
}
