/*
 * Returns 0 for both layout ids, and BaseListAdapterFactoryImpl skips setEmptyView when the
 * empty-layout id is 0.
 */
package com.talvenix.mobile.callback.fundListDesign;

/**
 *     描述：实现ILayoutSource作为参数之一
 */

public class EmptyLayoutSourceImpl implements ILayoutSource {

    @Override
    public int getEmptyLayoutId() {
        return 0;
    }

    @Override
    public int getItemLayoutId() {
        return 0;
    }
}
