/*
 * Shows the static layout activity_trade_description, with no listeners and no data loading.
 */
package com.talvenix.mobile.ui.account;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.base.BaseActivity;

/**
 * 交易规则说明
 */

public class TradeRuleDescriptionActivity extends BaseActivity {
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_trade_description);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }
}
