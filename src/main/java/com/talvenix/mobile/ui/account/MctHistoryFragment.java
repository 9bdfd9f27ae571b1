/*
 * Fragment that shows the module_fragment_zl_history layout through BaseFragment and does no setup
 * on its views.
 */
package com.talvenix.mobile.ui.account;

import android.view.View;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.base.BaseFragment;

public class MctHistoryFragment extends BaseFragment {


    @Override
    public int getLayoutId() {
        return R.layout.module_fragment_zl_history;
    }

    @Override
    public void initViews(View v) {

    }
}
