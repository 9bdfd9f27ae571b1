package com.talvenix.mobile.account;

import android.app.Activity;
import android.widget.ExpandableListView;

/**
 * 交易列表：展开一项时收起其他项
 */
class GroupExpandListener2 implements ExpandableListView.OnGroupExpandListener {
    private final Activity activity;
    private final ExpandableListView listView;

    GroupExpandListener2(Activity activity, ExpandableListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        for (int i = 0; i < listView.getExpandableListAdapter().getGroupCount(); i++) {
            if (i != groupPosition) {
                listView.collapseGroup(i);
            }
        }
    }
}
