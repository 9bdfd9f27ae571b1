/*
 * Shows one account category's holdings in an expandable list, under a header filled from that
 * category. onCreate requires a UserInfo extra, whose name becomes the title, and reads an
 * optional AccountCategory extra; both are keyed by their simple class names. The header comes
 * from inflating a ViewStub, and the empty view's text is built from a string resource chosen by
 * the category type. The adapter, the group-expand listener and the add-button listener are each
 * constructed with this activity.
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

public class MyPZBsActivity extends BaseActionBarActivity {

	private static final String TAG = MyPZBsActivity.class.getSimpleName();

	private UserInfo fund;
	AccountCategory category;
	PzbsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_pzbs);

		// get params from passed in intent
		category = (AccountCategory) getIntent().getSerializableExtra(
				AccountCategory.class.getSimpleName());
		// Callers must use UserInfo.class.getSimpleName() and
		// AccountCategory.class.getSimpleName() as the keys. If the UserInfo extra is missing,
		// fund.getName() below throws.
		fund = (UserInfo) getIntent().getSerializableExtra(
				UserInfo.class.getSimpleName());

		// actionbar
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(fund.getName());

		// stub view
		LayoutInflater inflater = getLayoutInflater();
		ViewStub stub = (ViewStub) findViewById(R.id.stub);
		// A ViewStub can be inflated only once; the returned view takes the stub's place in the
		// layout.
		View topStubView = stub.inflate();
		topStubView.setBackgroundColor(getResources().getColor(android.R.color.white));
		ViewUtils.fillAccountView(this, topStubView, category);

		// list view
		ExpandableListView listView = (ExpandableListView) findViewById(R.id.lstPZBs);
		listView.addFooterView(ViewUtils.createListFooter(this));
		TextView emptyView = ViewUtils.createEmptyView(this, "");
		((ViewGroup) listView.getParent()).addView(emptyView);
		// The empty view was added to the list's parent first, so setEmptyView has a view in the
		// hierarchy to show when the adapter has no groups.
		listView.setEmptyView(emptyView);
		// Without a category the empty view keeps its blank text. With one, it expects a string
		// resource named label_account_ plus category.getType(); getIdentifier returns 0 when none
		// exists, and getString then throws.
		if (category != null) {
			int labelResId = getResources().getIdentifier(
					"label_account_" + category.getType(), "string", "com.talvenix.mobile");
			String label = getResources().getString(labelResId);
			// For example, category type T reads its label from the string resource
			// label_account_T.
			emptyView.setText("亲，您还没有购买任何" + label + "哦\r\n\r\n\r\n");
		}
		adapter = new PzbsAdapter(this, inflater);
		listView.setAdapter(adapter);
		// The expand listener also receives listView itself, not just the activity.
		listView.setOnGroupExpandListener(new PzbsGroupExpandListener(this,
				listView));
		ImageButton ibtnAdd = (ImageButton) findViewById(R.id.ibtnAdd);
		ibtnAdd.setOnClickListener(new PzbsAddClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu items are inflated; returning true still lets the options menu be created.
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
