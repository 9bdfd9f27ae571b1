package com.talvenix.mobile.callback.fundListDesign;

/**
 * 列表的布局来源
 */

public interface ILayoutSource {

    /**
     * 每一行的布局
     */
    int getItemLayoutId();

    /**
     * 无数据时的布局，0 表示不设置
     */
    int getEmptyLayoutId();
}
