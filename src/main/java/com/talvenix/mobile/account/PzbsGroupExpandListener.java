/*
 * Adds nothing to GroupExpandListener; it gives the bill-product page its own listener type with
 * the same constructor.
 */
package com.talvenix.mobile.account;

import android.app.Activity;
import android.widget.ExpandableListView;

/**
 * 票据宝：展开一项时收起其他项（同 GroupExpandListener）
 */
class PzbsGroupExpandListener extends GroupExpandListener {

    PzbsGroupExpandListener(Activity activity, ExpandableListView listView) {
        super(activity, listView);
    }
}
