/*
 * Shows the user's favorite funds split into a non-monetary and a monetary tab, and opens
 * SubActivity or MipActivity for a row's buy action. loadFunds runs on a worker thread started
 * through loadRunnable. It fetches the list, overwrites each fund's type and name from the local
 * FundDao, and posts either the list or an error code to handler, whose callback is handed this
 * activity. allFunds holds the full list, and refreshList rebuilds displayedFunds from it
 * according to fundType; onBuyClicked looks rows up by index in displayedFunds. The action-bar
 * search view delivers ACTION_VIEW intents that open FundActivity for a result, and a result of 1
 * reloads the list.
 */
package com.talvenix.mobile.account;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.stat.StatService;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.fund.FundActivity;
import com.talvenix.mobile.loader.FundDao;
import com.talvenix.mobile.model.FundInfo;
import com.talvenix.mobile.request.FundListLoader;
import com.talvenix.mobile.trans.MipActivity;
import com.talvenix.mobile.trans.SubActivity;
import com.talvenix.mobile.util.ActivityLauncher;
import com.talvenix.mobile.util.ViewUtils;
import com.talvenix.mobile.view.AndroidSegmentedControlView;

import java.util.ArrayList;

public class FavoritesActivity extends BaseActionBarActivity {

	static final String TAG = FavoritesActivity.class.getSimpleName();
	
	private ActionBar actionBar;
	private ListView listView;
	View emptyView;
	MenuItem searchItem;
	
	FundListAdapter adapter = null;
	/**
	 * The full fetched list is assigned outside the methods shown here. While it is null,
	 * refreshList leaves displayedFunds untouched.
	 */
	ArrayList allFunds = null;
	ArrayList displayedFunds = null;
	/**
	 * Must be one of the two keys passed to the segmented control. Any other value makes
	 * refreshList keep the old header labels and build an empty displayedFunds. The initial value
	 * matches default selection 0.
	 */
	String fundType ="nonMonetaryFunds";
	
	/**
	 * The same runnable is started on a fresh Thread for the first load and again for every reload
	 * after FundActivity returns 1.
	 */
	private Runnable loadRunnable = new LoadFundsTask(this);
	/**
	 * Created during field initialisation on the main thread, so messages that loadFunds sends
	 * from its worker thread are handled on the main thread.
	 */
	private Handler handler = new Handler(new FundsLoadedCallback(this));
	
	private void startBuyLoad(int index){
		// Each buy request gets its own Handler whose callback carries the row index, so the
		// response can be tied to the row that was tapped.
		Handler buyRespHandler = new Handler(new LoadFundsCallback(this, index));
		new Thread(new LoadFundsWorker(this, index, buyRespHandler)).start();
	}

	// lets the list callbacks start the buy flow for a row
	static void beginBuyLoad(FavoritesActivity activity, int index) {
		activity.startBuyLoad(index);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorites);
		actionBar = this.getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		LinearLayout panFilter = (LinearLayout) findViewById(R.id.panFilter);
		try {
			AndroidSegmentedControlView widget = new AndroidSegmentedControlView(this);
			widget.setColors(getResources().getColor(R.color.text_orange), Color.parseColor("#FFFFFF"));
			widget.setStretch(true);
			// Labels and values are paired by position; the second array holds the exact strings
			// that refreshList compares fundType against.
			widget.setItems(new String[]{"普通基金","货币基金"}, new String[]{"nonMonetaryFunds","monetaryFunds"});
			widget.setDefaultSelection(0);
			widget.setOnSelectionChangedListener(new FundTypeSelectionListener(this));
			panFilter.addView(widget);
		} catch (Exception e) {
			// Any failure while building the filter is only printed, and the screen carries on
			// without the tab control.
			e.printStackTrace();
		}

		View _emptyView = getLayoutInflater().inflate(R.layout.view_empty_favorites, null);
		// Added as extra content that fills the parent. Because it is registered as the list's
		// empty view below, the ListView shows it only while the adapter reports no rows.
		this.addContentView(_emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ImageButton ibtnAdd = (ImageButton)_emptyView.findViewById(R.id.ibtnAdd);
		ibtnAdd.setOnClickListener(new EmptyAddClickListener(this));
		ibtnAdd = (ImageButton)findViewById(R.id.ibtnAdd);
		ibtnAdd.setOnClickListener(new AddFundClickListener(this));
		this.emptyView = ViewUtils.createLoadingView(this);

		this.listView = (ListView) findViewById(R.id.lstFunds);
		this.listView.setCacheColorHint(0x00000000); // this to prevent black flash during scrolling 
		this.listView.addFooterView(ViewUtils.createFooterView(this));
		
		listView.setEmptyView(_emptyView);
		adapter = new FundListAdapter(this, getLayoutInflater());
		listView.setAdapter(adapter);		
		listView.setOnItemClickListener(new FundItemClickListener(this));
		// The first load starts on its own thread before any launch intent is handled, so both
		// proceed independently.
		new Thread(loadRunnable).start();
		handleIntent(getIntent());
	}
	
	private void handleIntent(Intent intent) {
		// Only ACTION_VIEW intents are acted on; their data URI is passed unchanged to
		// FundActivity, and every other action is ignored.
		if(Intent.ACTION_VIEW.equals(intent.getAction())){
			if(searchItem != null)
				MenuItemCompat.collapseActionView(searchItem);
			Intent fundIntent = new Intent(this, FundActivity.class);
			fundIntent.setData(intent.getData());
			// Request code 1 is the one onActivityResult checks before reloading.
			startActivityForResult(fundIntent, 1);
		}
	}

	final void refreshList(){
		TextView lblLastValue = (TextView)findViewById(R.id.lblValueLabel);
		TextView lblValueRate = (TextView)findViewById(R.id.lblValueRateLabel);
		if("nonMonetaryFunds".equals(fundType)){
			lblLastValue.setText(getResources().getString(R.string.label_last_value));
			lblValueRate.setText(getResources().getString(R.string.label_value_rate_1d));
		}else if("monetaryFunds".equals(fundType)){
			lblLastValue.setText(getResources().getString(R.string.label_mon_value));
			lblValueRate.setText(getResources().getString(R.string.label_mon_value_rate));
		}
		
		if(this.allFunds!=null){
			this.displayedFunds = new ArrayList();
			
			for (FundInfo fund : (ArrayList<FundInfo>)this.allFunds) {
				// Each fund lands in at most one tab. A monetary-type fund is added only when
				// fundType is "monetaryFunds", and skipped when it is "nonMonetaryFunds".
				if (!ViewUtils.isMonetaryType(fund.getType()) && "nonMonetaryFunds".equals(fundType)) {
					displayedFunds.add(fund);
				}else if (ViewUtils.isMonetaryType(fund.getType()) && "monetaryFunds".equals(fundType)) {
					displayedFunds.add(fund);
				}
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	final void onBuyClicked(int index) {
		Log.d(TAG, "Buy Button Clicked at " + index);
		FundInfo fund = (FundInfo) displayedFunds.get(index);
		Intent intent = null;
		// Sub is checked first, so a tradable fund supporting both goes to SubActivity. A fund
		// that is not tradable launches nothing.
		if(fund.supportsSub() && fund.isTradable()){
			intent = new Intent(this, SubActivity.class);
			intent.putExtra(SearchManager.SUGGEST_COLUMN_TEXT_2, fund.getCode());
			intent.putExtra(SearchManager.SUGGEST_COLUMN_TEXT_1, fund.getName());
		}else if(fund.supportsMip() && fund.isTradable()){
			intent = new Intent(this, MipActivity.class);
			intent.putExtra(SearchManager.SUGGEST_COLUMN_TEXT_2, fund.getCode());
			intent.putExtra(SearchManager.SUGGEST_COLUMN_TEXT_1, fund.getName());
		}
		
		if(intent!=null)
			ActivityLauncher.launch(this, intent);
	}

	final void loadFunds(){
		Message msg = new Message();
		Bundle data = new Bundle();
		msg.setData(data);
		FundListLoader listLoader = new FundListLoader(true);
		ArrayList funds;
		try {
			funds = listLoader.fetch();

			FundDao fundDao = new FundDao(this);
			for (FundInfo fund : (ArrayList<FundInfo>)funds) {
				// The local record's type replaces the fetched one, and refreshList later filters
				// on exactly this type.
				FundInfo localFund = fundDao.findByCode(fund.getCode());
				fund.setType(localFund.getType());
				fund.setName(localFund.getName());
				fund.setFavorite(true);
			}

			// Three outcomes are posted: what 1 with the list under "data", what 6 with the
			// ServiceException message under "msg", and what 5 with no payload for any other
			// exception.
			msg.what = 1;
			data.putSerializable("data", funds);
			handler.sendMessage(msg);
		}catch (ServiceException nep){
			msg.what = 6;
			data.putString("msg", nep.getMessage());
			handler.sendMessage(msg);
		}catch(Exception e){
			Log.e(TAG, e.getMessage() + "", e);
			msg.what = 5;
			handler.sendMessage(msg);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if(resultCode == 1){
				// The loading view is shown again before the reload thread starts.
				this.emptyView.setVisibility(View.VISIBLE);
				new Thread(loadRunnable).start();
			}
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		handleIntent(intent);
	}
	
	@Override
	public void onBackPressed() {
		// Back first collapses an expanded search view and only leaves the screen when search is
		// already collapsed.
		if(MenuItemCompat.isActionViewExpanded(searchItem))
			MenuItemCompat.collapseActionView(searchItem);
		else
			super.onBackPressed();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.favorites, menu);
		searchItem = menu.findItem(R.id.action_search);
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
		View searchPlate = searchView.findViewById(R.id.search_plate);
		searchPlate.setBackgroundResource(R.drawable.texfield_searchview_holo_light);
		searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this, searchView));
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		if(null!=searchManager){
	        // Searchable info is attached only when the search service is available.
	        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
			case android.R.id.home:
				// Up calls the superclass directly, so it leaves the screen even when the search
				// view is expanded, unlike the back key.
				super.onBackPressed();
				break;
			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}
		return handled;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// StatService is told about resume here and pause in onPause, keeping the two calls
		// paired.
		StatService.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);  
	}	
}
