/*
 * Lists the funds held in one account, taken from the AccountCategory and UserInfo extras. Before
 * display, each fund's name and type are filled in from a local FundDao lookup by fund code. The
 * header is inflated from a ViewStub and filled by ViewUtils.fillAccountView. The funds appear in
 * an ExpandableListView driven by GroupAdapter and GroupExpandListener, and the add button is
 * hidden when the screen is launched with mctFlag true.
 */
package com.talvenix.mobile.account;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.dao.FundDao;
import com.talvenix.mobile.model.AccountCategory;
import com.talvenix.mobile.model.Fund;
import com.talvenix.mobile.model.FundInfo;
import com.talvenix.mobile.model.UserInfo;
import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;

public class MyFundsActivity extends BaseActionBarActivity {
	private static final String TAG = MyFundsActivity.class.getSimpleName();
	GroupAdapter groupAdapter;
	private UserInfo userInfo;
	AccountCategory account;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_funds);

		// isMct is inherited from the base class; here the mctFlag extra sets it, and it
		// later decides whether the add button is shown.
		isMct = this.getIntent().getBooleanExtra("mctFlag", false);
		account = (AccountCategory) this.getIntent().getSerializableExtra(AccountCategory.class.getSimpleName());
		userInfo = (UserInfo) this.getIntent().getSerializableExtra(UserInfo.class.getSimpleName());

		// 补充基金信息
		FundDao dao = new FundDao(this);
		// Funds whose code has no local FundInfo keep the name and type they arrived with.
		for (Fund fund : (ArrayList<Fund>) account.getFunds()) {
			FundInfo fundInfo = dao.findByCode(fund.getFundCode());
			if (fundInfo != null) {
				fund.setName(fundInfo.getName());
				fund.setType(fundInfo.getType());
			}
		}

		ActionBar actionBar = this.getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(userInfo.getName());

		// 顶部信息区域
		ViewStub stub = (ViewStub) this.findViewById(R.id.stub);
		View v = stub.inflate();
		v.setBackgroundColor(this.getResources().getColor(android.R.color.white));
		ViewUtils.fillAccountView(this, v, account);// 填充内容

		// 基金列表
		ExpandableListView listView = (ExpandableListView) this.findViewById(R.id.lstMyFunds);
		listView.addFooterView(ViewUtils.createListFooter(this));

		// Empty View
		TextView emptyView = ViewUtils.createEmptyView(this, "");
		((ViewGroup) listView.getParent()).addView(emptyView);
		listView.setEmptyView(emptyView);
		if (account != null) {
			// 根据账户类型
			int resId = getResources().getIdentifier("label_account_" + account.getType(), "string", "com.talvenix.mobile");
			emptyView.setText("亲，您还没有购买任何" + getResources().getString(resId) + "哦\r\n\r\n\r\n");
		}

		groupAdapter = new GroupAdapter(this, getLayoutInflater());
		listView.setAdapter(groupAdapter);
		listView.setOnGroupExpandListener(new GroupExpandListener(this, listView));

		ImageButton ibtnAdd = (ImageButton) this.findViewById(R.id.ibtnAdd);
		if (isMct) {
			ibtnAdd.setVisibility(View.GONE);
		} else {
			ibtnAdd.setOnClickListener(new AddClickListener(this));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu resource is inflated here, so this screen adds no action items of its own.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isProcessed = false;

		switch (item.getItemId()) {
		case android.R.id.home:
			// The up arrow acts like Back; any other item is passed on to the base class.
			super.onBackPressed();
			isProcessed = true;
			break;
		}

		if (!isProcessed)
			isProcessed = super.onOptionsItemSelected(item);

		return isProcessed;
	}

	protected void onPause() {
		super.onPause();
		com.tencent.stat.i.b(this);
	}

	protected void onResume() {
		super.onResume();
		com.tencent.stat.i.a(this);
	}
}
