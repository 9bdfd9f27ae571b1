package com.talvenix.mobile.account;

import android.app.Activity;
import android.widget.ExpandableListView;

/**
 * 交易列表：展开一项时收起其他项（同 GroupExpandListener）
 */
class GroupExpandListener2 extends GroupExpandListener {

    GroupExpandListener2(Activity activity, ExpandableListView listView) {
        super(activity, listView);
    }
}
