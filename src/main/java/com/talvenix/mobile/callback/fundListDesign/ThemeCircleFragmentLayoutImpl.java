/*
 * Supplies the theme circle list's row layout, and 0 as the empty-layout id instead of a resource.
 */
package com.talvenix.mobile.callback.fundListDesign;

import com.talvenix.mobile.R;

/** 
 * 在不同的主场景里，基金专题LoaderStrategy的布局
 */

public class ThemeCircleFragmentLayoutImpl implements ILayoutSource {
    @Override
    public int getItemLayoutId() {
        return R.layout.module_recycler_item_main_home_hot_fund_set;
    }

    @Override
    public int getEmptyLayoutId() {
        return 0;
    }
}
