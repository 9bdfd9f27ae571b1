/*
 * Fragment on BaseFragment that reports layout id 0 and does nothing when its views are
 * initialised.
 */
package com.talvenix.mobile.ui.account;

import android.view.View;

import com.talvenix.mobile.ui.base.BaseFragment;

public class MctProcessFragment extends BaseFragment {


    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews(View v) {

    }
}
