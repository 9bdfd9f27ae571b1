/*
 * Supplies the new fund row layout, and returns 0 for the empty view so no empty-state layout is
 * set.
 */
package com.talvenix.mobile.callback.fundListDesign;

import com.talvenix.mobile.R;

/**
 * 新发基金列表的布局
 */

public class TalveNixNewProductLayoutImpl implements ILayoutSource {

    @Override
    public int getItemLayoutId() {
        return R.layout.module_recycler_item_new_product;
    }

    @Override
    public int getEmptyLayoutId() {
        return 0;
    }
}
