/*
 * Supplies the news row layout, and returns 0 for the empty view so no empty-state layout is set.
 */
package com.talvenix.mobile.callback.fundListDesign;

import com.talvenix.mobile.R;

/**
 * 研究&资讯列表的布局，与基金页的资讯条目相同
 */

public class TalveNixNewsLayoutImpl implements ILayoutSource {

    @Override
    public int getItemLayoutId() {
        return R.layout.module_include_main_news_tv;
    }

    @Override
    public int getEmptyLayoutId() {
        return 0;
    }
}
