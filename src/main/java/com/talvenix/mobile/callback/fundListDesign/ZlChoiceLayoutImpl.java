/*
 * Gives the choice fund list its row layout, and 0 as the empty-layout id.
 */
package com.talvenix.mobile.callback.fundListDesign;

import com.talvenix.mobile.R;

/**
 * 基金专题LoaderStrategy的布局
 */

public class ZlChoiceLayoutImpl implements ILayoutSource {
    @Override
    public int getItemLayoutId() {
        return R.layout.module_recycler_item_hot_fund_list;
    }

    @Override
    public int getEmptyLayoutId() {
        return 0;
    }
}
