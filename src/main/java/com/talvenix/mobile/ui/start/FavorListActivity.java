/*
 * Screen that only shows its layout, with the base activity's data and listener hooks left empty.
 */
package com.talvenix.mobile.ui.start;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.base.BaseActivity;

public class FavorListActivity extends BaseActivity {

    @Override
    public void setContentView() {
        setContentView(R.layout.favorate_list_activity);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }
}
