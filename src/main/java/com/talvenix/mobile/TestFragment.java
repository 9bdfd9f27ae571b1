/*
 * Minimal fragment that only supplies a layout resource id and leaves view setup empty.
 */
package com.talvenix.mobile;

import android.view.View;

import com.talvenix.mobile.ui.base.BaseFragment;

public class TestFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.module_fragment_new_mine;
    }

    @Override
    public void initViews(View view) {
    }
}
