/*
 * Supplies the rank fund list's row layout, and 0 as the empty-layout id instead of a resource.
 */
package com.talvenix.mobile.callback.fundListDesign;

import com.talvenix.mobile.R;

/** 
 * RankFundFragment 布局
 */

public class RankFragmentLayoutImpl implements ILayoutSource {
    @Override
    public int getItemLayoutId() {
        return R.layout.module_recycler_item_rank_fund_list;
    }

    @Override
    public int getEmptyLayoutId() {
        return 0;
    }
}
