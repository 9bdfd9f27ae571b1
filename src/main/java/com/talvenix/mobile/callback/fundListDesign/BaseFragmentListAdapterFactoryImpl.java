/*
 * Ties the generic list adapter factory to a fragment, whose host activity is captured when the
 * factory is constructed.
 */
package com.talvenix.mobile.callback.fundListDesign;

import com.talvenix.mobile.ui.base.BaseFragment;

public abstract class BaseFragmentListAdapterFactoryImpl<T> extends BaseListAdapterFactoryImpl<T> {

    public BaseFragmentListAdapterFactoryImpl(BaseFragment fragment) {
        super(fragment);
    }
}
