/*
 * Shows the investor-type page, sets its title, and makes the phone text start a call to a fixed
 * number through CallUtil.
 */
package com.talvenix.mobile.ui.account;

import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.CallUtil;

public class InvestorTypeActivity extends BaseActivity {
	@BindView(R.id.tv_call_phone)
	TextView mLlCallPhone;

	@Override
	public void setContentView() {
		setContentView(R.layout.module_investor_people_type);
	}

	@Override
	protected void setListener() {
		// The lambda passes this activity as the context for the call.
		mLlCallPhone.setOnClickListener(view -> CallUtil.callWithNum(this, "4001234567"));
	}

	@Override
	protected void initData() {
		mTvTitle.setText("投资者类型");
	}
}
