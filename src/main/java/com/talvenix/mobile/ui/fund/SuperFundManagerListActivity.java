/*
 * Shows the super fund manager list layout; it adds no data loading or listeners of its own.
 */
package com.talvenix.mobile.ui.fund;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.base.BaseActivity;

public class SuperFundManagerListActivity extends BaseActivity {
    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_super_fund_manager_list);
    }
}
