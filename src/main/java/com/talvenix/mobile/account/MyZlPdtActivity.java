/*
 * Shows the funds inside one product. A header shows the product's total, profit and name, and
 * below it a list of the product's funds sits between two thin spacer rows. onCreate needs
 * ProductInfo and UserInfo extras keyed by their simple class names. Before the list is built,
 * each Fund in the product is filled from the local FundDao record for its fund code. bindHeader
 * writes the header from the product, and the adapter and item click listener are given this
 * activity.
 */
package com.talvenix.mobile.account;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.loader.FundDao;
import com.talvenix.mobile.model.AccountCategory;
import com.talvenix.mobile.model.Fund;
import com.talvenix.mobile.model.ProductInfo;
import com.talvenix.mobile.model.UserInfo;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.ViewUtils;

/**
 * 集合理财产品的基金列表
 * 
 */
public class MyZlPdtActivity extends BaseActionBarActivity {

	private static final String TAG = MyZlPdtActivity.class.getSimpleName();

	private UserInfo fund;
	private ZlPdtAdapter adapter;
	ProductInfo product;

	/**
	 * Builds a 2dp band in the content background color, used as both the list header and the list
	 * footer. Rows of a ListView take AbsListView.LayoutParams.
	 */
	private View createSpacerView() {
		View view = new View(this);
		view.setBackgroundColor(this.getResources().getColor(
				R.color.bg_content));
		view.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(2)));
		return view;
	}

	private void bindHeader(View header, ProductInfo product) {
		((TextView) header.findViewById(R.id.lblTotal)).setText(MoneyFormat
				.formatMoney(product.getTotal()));
		TextView profitView = (TextView) header.findViewById(R.id.lblProfit);
		profitView.setText(MoneyFormat.formatProfit(product.getProfit()));
		// ViewUtils picks the profit color from the same profit value shown in the text, so the
		// color always matches the number.
		ViewUtils.setProfitColor(this, profitView, product.getProfit());
		((TextView) header.findViewById(R.id.lblCategory))
				.setText(getResources().getString(R.string.label_account_zlpdt)
						+ " - " + product.getName());
		ImageView imgCategory = (ImageView) header.findViewById(R.id.imgCategory);
		// The icon is always the one for the fixed category AccountCategory.ZL_PDTS, not for this
		// product's own category.
		int iconResId = getResources().getIdentifier("ic_account_" + AccountCategory.ZL_PDTS, "drawable", "com.talvenix.mobile");
		// getIdentifier returns 0 when no drawable named ic_account_ plus the constant exists, and
		// getDrawable then throws.
		imgCategory.setImageDrawable(getResources().getDrawable(iconResId));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_zl_pdt);

		// get params from passed in intent
		product = (ProductInfo) getIntent().getSerializableExtra(
				ProductInfo.class.getSimpleName());
		fund = (UserInfo) getIntent().getSerializableExtra(
				UserInfo.class.getSimpleName());
		FundDao fundDao = new FundDao(this);
		// get fund detail
		for(Fund f : product.getFunds()){
			// The ProductInfo extra must be present, because product is dereferenced here. Each
			// fund gets the record that FundDao returns for its code before the adapter is
			// created.
			f.fillFrom( fundDao.queryByCode(f.getFundCode()));
		}

		// actionbar
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		// The UserInfo extra is required, because its name is used as the title.
		actionBar.setTitle(fund.getName());

		// stub view
		LayoutInflater inflater = getLayoutInflater();
		ViewStub stub = (ViewStub) findViewById(R.id.stub);
		// Inflating replaces the stub in the layout; calling inflate() a second time on the same
		// stub would fail.
		View topStubView = stub.inflate();
		topStubView.setBackgroundColor(this.getResources().getColor(
				android.R.color.white));
		bindHeader(topStubView, product);

		// list view
		ListView listView = (ListView) findViewById(R.id.lstMyFunds);
		// The header and footer are added before setAdapter, as older ListView implementations
		// require.
		listView.addHeaderView(this.createSpacerView());
		listView.addFooterView(this.createSpacerView());
		adapter = new ZlPdtAdapter(this, inflater);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ZlPdtItemClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any menu items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

}
