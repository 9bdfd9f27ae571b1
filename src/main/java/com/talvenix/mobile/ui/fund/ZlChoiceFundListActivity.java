/*
 * A fund-list screen that only sets its layout; initData and setListener are empty, so it loads no
 * data and handles no input.
 */
package com.talvenix.mobile.ui.fund;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.base.BaseActivity;

public class ZlChoiceFundListActivity extends BaseActivity
{

    @Override
    public void setContentView()
    {
        setContentView(R.layout.module_activity_zlchoice);
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void setListener()
    {

    }
}
