/*
 * Ties the generic list adapter factory to an activity, which then receives the progress, no-data
 * and UI-thread calls.
 */
package com.talvenix.mobile.callback.fundListDesign;

import com.talvenix.mobile.ui.base.BaseActivity;

public abstract class BaseActivityListAdapterFactoryImpl<T> extends BaseListAdapterFactoryImpl<T> {


    public BaseActivityListAdapterFactoryImpl(BaseActivity baseActivity) {
        super(baseActivity);
    }
}
