/*
 * Lists profit records. onCreate sets up the list with an empty ProfitAdapter and a thin divider
 * footer, then starts loadTask on a new thread. loadProfits fetches a ProfitData from
 * ProfitService and posts it to a handler on the activity's thread, where ProfitHandlerCallback
 * handles it. The profit labels, header view, adapter and data are fields shared with that
 * callback.
 */
package com.talvenix.mobile.zlpay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.ProfitData;
import com.talvenix.mobile.service.ProfitService;
import com.talvenix.mobile.util.ViewUtils;

public class ProfitHistoryActivity extends BaseActionBarActivity {

	static final String TAG = ZlPayActivity.class.getSimpleName();

	private ActionBar actionBar;

	private ListView profitList;

	TextView unprofitLabel;
	TextView profitLabel;
	View headerView;

	ProfitAdapter adapter = null;
	ProfitData profitData = null;

	private Runnable loadTask = new LoadProfitsRunnable(this);
	private Handler handler = new Handler(new ProfitHandlerCallback(this));

	/**
	 * Builds a 1 dp row in the bg_content color; AbsListView layout params are needed because it
	 * is added to a ListView as a footer.
	 */
	private View createDividerView() {
		View dividerView = new View(this);
		dividerView.setBackgroundColor(this.getResources().getColor(
				R.color.bg_content));
		dividerView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(1)));
		return dividerView;
	}

	/**
	 * Makes a blocking service call. what 1 carries the ProfitData under "data", 6 a service error
	 * text under "msg", and 5 any other failure, which is only logged.
	 */
	final void loadProfits() {
		Message message = new Message();
		Bundle bundle = new Bundle();
		message.setData(bundle);

		ProfitService service = new ProfitService();
		try {
			ProfitData fundList = service.load();
			message.what = 1;
			bundle.putSerializable("data", fundList);
			handler.sendMessage(message);
		} catch (ServiceException se) {
			message.what = 6;
			bundle.putString("msg", se.getMessage());
			handler.sendMessage(message);
		} catch (Exception ex) {
			Log.e(TAG, "" + ex.getMessage());
			message.what = 5;
			handler.sendMessage(message);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profit_history);

		headerView = ViewUtils.createLoadingView(this);

		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		unprofitLabel = (TextView) findViewById(R.id.lblUnprofit);
		profitLabel = (TextView) findViewById(R.id.lblProfit);
		profitList = (ListView) findViewById(R.id.lstFunds);

		// A 0 cache color hint means transparent, so the list background doesn't flash a solid
		// color while scrolling.
		profitList.setCacheColorHint(0);
		profitList.addFooterView(createDividerView());
		// The adapter is attached empty; data arrives later from the background load.
		adapter = new ProfitAdapter(this, this.getLayoutInflater());
		profitList.setAdapter(adapter);

		new Thread(loadTask).start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Skips the superclass and adds no items, so the action bar shows no menu; Up is still
		// handled below.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean retVal = true;

		switch (item.getItemId()) {
		// Up steps back one screen and is reported as handled; other items go to the superclass.
		case android.R.id.home:
			retVal = true;
			super.onBackPressed();
			break;
		default:
			retVal = super.onOptionsItemSelected(item);
			break;
		}

		return retVal;
	}
}
