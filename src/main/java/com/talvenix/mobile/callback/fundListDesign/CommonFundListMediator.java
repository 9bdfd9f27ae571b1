/*
 * Offers a no-argument constructor and createBaseAdapter, which takes an item layout id and
 * returns null for any id.
 */
package com.talvenix.mobile.callback.fundListDesign;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 *     Adapter的配置中介类
 */

public class CommonFundListMediator {

    public CommonFundListMediator() {
    }

    public BaseQuickAdapter createBaseAdapter(int itemLayoutId) {
        return null;
    }
}
