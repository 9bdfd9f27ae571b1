/*
 * Passes a tap on a history row to TransListActivity.openTransItem by group position.
 */
package com.talvenix.mobile.account;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 历史交易：点击一笔打开其基金（买入页，票据宝为网页）
 */
class HistoryGroupClickListener implements ExpandableListView.OnGroupClickListener {
    private final TransListActivity activity;

    HistoryGroupClickListener(TransListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        activity.openTransItem(groupPosition);
        // Returning true consumes the click, so the group does not expand or collapse.
        return true;
    }
}
