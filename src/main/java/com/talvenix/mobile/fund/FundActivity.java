/*
 * Shows one fund: a web page with its details, buy and plan buttons, a favourite toggle and a
 * search box in the action bar. onCreate takes the fund code and name either from intent extras or
 * from the cursor behind the intent's data URI. It then loads the web fragment and starts task on
 * a worker thread. loadFunds and loadNetValue post their results to handler, which delivers them
 * to FundResultCallback on the UI thread. Several fields are package-visible, so the helper
 * classes in this package that receive this activity can reach them.
 */
package com.talvenix.mobile.fund;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.WebUrl;
import com.talvenix.mobile.account.LoginActivity;
import com.talvenix.mobile.loader.FundDao;
import com.talvenix.mobile.model.FundInfo;
import com.talvenix.mobile.request.FundDetailRequest;
import com.talvenix.mobile.request.FundListLoader;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.ViewUtils;
import com.talvenix.mobile.web.WebFragment;

import java.util.ArrayList;

public class FundActivity extends BaseActionBarActivity {
	
	static final String tag = FundActivity.class.getSimpleName();
	
	MenuItem searchItem;
	private MenuItem favoriteItem;
	private ActionBar actionBar;
	Button planButton;
	Button buyButton;
	
	String fundCode;
	String fundName;
	boolean isFavorite;
	FundInfo fund;
	View loadingView;
	
	private Runnable task = new FundLoadTask(this);
	/**
	 * Built on the main thread at construction, so results posted from worker threads are handled
	 * on the UI thread.
	 */
	private Handler handler = new Handler(new FundResultCallback(this));
	
	/**
	 * Acts only on ACTION_VIEW intents once the search item exists. It collapses the search view
	 * and starts a fresh FundActivity with the same data URI. searchItem is assigned in
	 * onCreateOptionsMenu, which runs after onCreate, so the call at the end of onCreate finds it
	 * null and a search launch does not relaunch itself.
	 */
	private void handleIntent(Intent intent) {
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			if (this.searchItem != null) {
				MenuItemCompat.collapseActionView(this.searchItem);
				Intent i = new Intent(this, FundActivity.class);
				i.setData(intent.getData());
				startActivity(i);
			}
		}
	}
	
	/**
	 * Does nothing until the menu is inflated; onCreateOptionsMenu calls it again with the current
	 * isFavorite.
	 */
	private void updateFavoriteIcon(boolean isFavorite) {
		if (this.favoriteItem != null) {
			if (isFavorite) {
				this.favoriteItem.setIcon(getResources().getDrawable(R.drawable.ic_action_important));
				this.favoriteItem.setTitle(getResources().getString(R.string.action_important));
			} else {
				this.favoriteItem.setIcon(getResources().getDrawable(R.drawable.ic_action_not_important));
				this.favoriteItem.setTitle(getResources().getString(R.string.action_not_important));
			}
		}
	}
	
	private boolean containsFund(ArrayList<FundInfo> funds) {
		boolean contains = false;
		if (funds != null) {
			for (FundInfo one : funds) {
				if (this.fundCode.equals(one.getCode())) {
					contains = true;
					break;
				}
			}
		}
		return contains;
	}
	
	/**
	 * A new Handler is made per call on the calling UI thread, so FavoriteResultCallback runs
	 * there. The flag is the state being requested; the menu passes the opposite of isFavorite.
	 */
	private void toggleFavorite(boolean is) {
		Handler handler = new Handler(new FavoriteResultCallback(this, is));
		new Thread(new FavoriteTask(this, is, handler)).start();
	}
	
	/**
	 * When no user is logged in, an empty list is posted instead of calling the loader, so the
	 * result path is the same either way. Sends what 1 with the list under "data", or what 5 with
	 * the exception under "Exception".
	 */
	final boolean loadFunds() {
		Message message = new Message();
		Bundle data = new Bundle();
		message.setData(data);
		FundListLoader loader = new FundListLoader(false);
		try {
			ArrayList<FundInfo> funds = AppSession.getInstance().isLoggedIn() ? loader.load() : new ArrayList<FundInfo>();
			message.what = 1;
			data.putSerializable("data", funds);
			this.handler.sendMessage(message);
			return true;
		} catch (Exception e) {
			message.what = 5;
			data.putSerializable(Exception.class.getSimpleName(), e);
			this.handler.sendMessage(message);
			return false;
		}
	}
	
	/**
	 * On success it sends what 2 with the fund detail under "data". A null result sends no message
	 * and returns false. An exception sends what 5 and also returns false.
	 */
	final boolean loadNetValue() {
		Message message = new Message();
		Bundle data = new Bundle();
		message.setData(data);
		try {
			FundDetailRequest request = new FundDetailRequest(this.fundCode);
			FundInfo info = request.execute();
			if (info != null) {
				Log.d(tag, "Net value: " + info.getNetValue());
				data.putSerializable("data", info);
				message.what = 2;
				message.setData(data);
				this.handler.sendMessage(message);
				return true;
			}
		} catch (Exception e) {
			message.what = 5;
			data.putSerializable(Exception.class.getSimpleName(), e);
			this.handler.sendMessage(message);
		}
		return false;
	}
	
	@Override
	public void onBackPressed() {
		// A back press first closes an expanded search view and only otherwise leaves the
		// activity.
		if (MenuItemCompat.isActionViewExpanded(this.searchItem)) {
			MenuItemCompat.collapseActionView(this.searchItem);
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fund);
		
		this.loadingView = ViewUtils.createLoadingView(this);
		
		Intent intent = getIntent();
		fundCode = intent.getStringExtra(SearchManager.SUGGEST_COLUMN_TEXT_2);
		this.fund = (FundInfo)intent.getSerializableExtra(FundInfo.class.getSimpleName());
		try {
			// With a code extra, the name comes from the local FundDao. Otherwise the code and
			// name are read from the first row of the cursor for the intent's data URI. For a
			// fund/# URI, FundProvider fills that row with the code under SUGGEST_COLUMN_TEXT_2
			// and the name under SUGGEST_COLUMN_TEXT_1.
			if (!StringUtils.isEmpty(fundCode)) {
				FundDao dao = new FundDao(this);
				FundInfo one = dao.queryByCode(fundCode);
				if (one != null) {
					fundName = one.getName();
				}
			} else {
				Cursor fundData = managedQuery(getIntent().getData(), null, null, null, null);
				if (fundData != null) {
					fundData.moveToFirst();
					int codeIndex = fundData.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2);
					int nameIndex = fundData.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1);
					fundCode = fundData.getString(codeIndex);
					fundName = fundData.getString(nameIndex);
				}
			}
		} catch (Exception e) {
			Log.e(tag, "" + e.getMessage());
			finish();
		}
		
		Log.d(tag, "fund id: " + fundCode);
		
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		actionBar.setTitle(fundName);
		actionBar.setSubtitle(fundCode);
		
		// The fund code fills the format placeholder in the fund page URL, which WebFragment
		// receives under the key "url".
		String url = String.format(WebUrl.Fund.getUrl(), fundCode);
		WebFragment webFragment = new WebFragment();
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		webFragment.setArguments(bundle);
		
		FragmentManager mgr = getSupportFragmentManager();
		FragmentTransaction transaction = mgr.beginTransaction();
		transaction.replace(R.id.webFragment, webFragment);
		transaction.commit();
		
		
		this.buyButton = (Button)findViewById(R.id.btnBuy);
		// Buying is enabled only when a FundInfo extra was supplied and it reports both canBuy and
		// isTradable. Otherwise the button is disabled and grayed. The click listener is set in
		// both cases.
		if (fund == null || !this.fund.canBuy() || !this.fund.isTradable()) {
			this.buyButton.setEnabled(false);
			this.buyButton.setBackgroundColor(getResources().getColor(R.color.text_gray));
		} else {
			this.buyButton.setEnabled(true);
			this.buyButton.setBackgroundColor(getResources().getColor(R.color.text_orange));
		}
		this.buyButton.setOnClickListener(new BuyClickListener(this));
		
		this.planButton = (Button)findViewById(R.id.btnPlan);
		// The plan button follows the same rule, using canPlan in place of canBuy.
		if (fund == null || !this.fund.canPlan() || !this.fund.isTradable()) {
			this.planButton.setEnabled(false);
			this.planButton.setBackgroundColor(getResources().getColor(R.color.text_gray));
		} else {
			this.planButton.setEnabled(true);
			this.planButton.setBackgroundColor(getResources().getColor(R.color.text_orange));
		}
		this.planButton.setOnClickListener(new PlanClickListener(this));
		
		// Background loading starts once the views exist.
		new Thread(this.task).start();
		
		handleIntent(getIntent());
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.fund, menu);
		
		favoriteItem = menu.findItem(R.id.action_favorite);
		updateFavoriteIcon(this.isFavorite);
		
		searchItem = menu.findItem(R.id.action_search);
		SearchView searchView = (SearchView)MenuItemCompat.getActionView(searchItem);
		View searchPlate = searchView.findViewById(R.id.search_plate);
		searchPlate.setBackgroundResource(R.drawable.texfield_searchview_holo_light);
		// The focus listener is given the search view itself so it can act on it.
		searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this, searchView));
		SearchManager manager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		if (null != manager) {
			// The search view takes its suggestions and search intents from the searchable
			// configuration declared for this component.
			SearchableInfo info = manager.getSearchableInfo(getComponentName());
			searchView.setSearchableInfo(info);
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// Intents delivered to an existing instance go through the same handling as the launch
		// intent.
		handleIntent(intent);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		Intent intent = null;
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up closes this activity directly.
			finish();
			handled = true;
			break;
		case R.id.action_favorite:
			// Users who are not logged in are sent to LoginActivity instead of toggling, and the
			// icon is not changed here.
			if (AppSession.getInstance().isLoggedIn()) {
				if (this.isFavorite) {
					this.toggleFavorite(false);
				} else {
					this.toggleFavorite(true);
				}
			} else {
				intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}
			handled = true;
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume are reported to the analytics StatService in matching pairs.
		com.tencent.stat.StatService.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.tencent.stat.StatService.onResume(this);
	}
	
}
