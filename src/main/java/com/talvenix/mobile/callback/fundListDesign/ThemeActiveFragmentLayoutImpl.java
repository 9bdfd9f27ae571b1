/*
 * Gives the theme activity list its row layout, and 0 as the empty-layout id.
 */
package com.talvenix.mobile.callback.fundListDesign;

import com.talvenix.mobile.R;

/** 
 * 活动列表视图的布局实现类
 */

public class ThemeActiveFragmentLayoutImpl implements ILayoutSource {
    @Override
    public int getItemLayoutId() {
        return R.layout.theme_active_list;
    }

    @Override
    public int getEmptyLayoutId() {
        return 0;
    }
}
