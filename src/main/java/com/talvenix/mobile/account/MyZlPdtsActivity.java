/*
 * Lists the user's purchases in one account category as an expandable list, under a header filled
 * from that category. onCreate takes UserInfo and AccountCategory extras keyed by their simple
 * class names. It uses the user's name as the title and builds the empty-view text from a string
 * resource chosen by the category type. The adapter, the group-expand listener and the add-button
 * listener are each constructed with this activity.
 */
package com.talvenix.mobile.account;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tencent.stat.StatService;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.model.AccountCategory;
import com.talvenix.mobile.model.UserInfo;
import com.talvenix.mobile.util.ViewUtils;

/**
 * 集合理财购买列表
 * 
 */
public class MyZlPdtsActivity extends BaseActionBarActivity {

	private static final String TAG = MyZlPdtsActivity.class.getSimpleName();

	UserInfo fund;
	AccountCategory category;
	ZlPdtsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_zl_pdts);

		// get params from passed in intent
		category = (AccountCategory) getIntent().getSerializableExtra(
				AccountCategory.class.getSimpleName());
		// If the UserInfo extra is missing, fund.getName() throws below. The category may be null.
		fund = (UserInfo) getIntent().getSerializableExtra(
				UserInfo.class.getSimpleName());

		// actionbar
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(fund.getName());

		// stub view
		LayoutInflater inflater = getLayoutInflater();
		ViewStub stub = (ViewStub) findViewById(R.id.stub);
		View topStubView = stub.inflate();
		topStubView.setBackgroundColor(this.getResources().getColor(
				android.R.color.white));
		// The category is passed to ViewUtils as read, even when it is null.
		ViewUtils.fillAccountView(this, topStubView, category);

		// list view
		ExpandableListView listView = (ExpandableListView) findViewById(R.id.lstZlPdts);
		listView.addFooterView(ViewUtils.createListFooter(this));
		TextView emptyView = ViewUtils.createEmptyView(this, "");
		((ViewGroup) listView.getParent()).addView(emptyView);
		// The empty view must already be in the layout, which is why it was added to the list's
		// parent just above.
		listView.setEmptyView(emptyView);
		if (category != null) {
			// The resource is looked up by name: type T uses string label_account_T. When no such
			// resource exists, getIdentifier returns 0 and getString then throws.
			int labelResId = getResources().getIdentifier(
					"label_account_" + category.getType(), "string", "com.talvenix.mobile");
			String label = getResources().getString(labelResId);
			emptyView.setText("亲，您还没有购买任何" + label + "哦\r\n\r\n\r\n");
		}

		adapter = new ZlPdtsAdapter(this, inflater);
		listView.setAdapter(adapter);
		listView.setOnGroupExpandListener(new GroupExpandListener(this,
				listView));

		ImageButton ibtnAdd = (ImageButton) findViewById(R.id.ibtnAdd);
		ibtnAdd.setOnClickListener(new ZlPdtsAddClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
		case android.R.id.home:
			// The Up button behaves like Back.
			super.onBackPressed();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
