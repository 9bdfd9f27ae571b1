/*
 * RecyclerView adapter that inflates one fixed item layout per row and binds no item data, so each
 * row shows that layout as inflated.
 */
package com.talvenix.mobile.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.R;

public class SuperFundAdapter extends BaseQuickAdapter<Object, RecyclerHolder> {

    public SuperFundAdapter(int type) {
        super(R.layout.module_recycler_item_super_manager);
    }

    @Override
    protected void convert(RecyclerHolder helper, Object item) {

    }
}
