/*
 * Shows the user's funds in a pull-to-refresh list with three action buttons, and opens a fund's
 * detail screen when a row is tapped. onCreate sets up the views and listeners, then starts
 * loadTask on a new thread. loadFunds fetches the summary and posts it to handler as code 1 under
 * "data", or as code 5 carrying the exception. Row clicks read from fundsData, so no row opens
 * anything until that field has been filled.
 */
package com.talvenix.mobile.zlpay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.fund.FundActivity;
import com.talvenix.mobile.model.Fund;
import com.talvenix.mobile.model.FundList;
import com.talvenix.mobile.request.FundSummaryRequest;
import com.talvenix.mobile.util.ActivityLauncher;
import com.talvenix.mobile.util.ViewUtils;
import com.talvenix.mobile.view.RefreshableView;

/**
 * 我的基金Activity
 */
public class ZlPayActivity extends BaseActionBarActivity {
	
	/**
	 * TAG
	 */
	static final String TAG = ZlPayActivity.class.getSimpleName();
	
	/**
	 * ActionBar
	 */
	private ActionBar actionBar;
	/**
	 * RefreshableView
	 */
	RefreshableView refreshView;
	/**
	 * 基金列表ListView
	 */
	private ListView fundListView;
	/**
	 * BUSY VIEW
	 */
	View footerView;
	/**
	 * 自定义适配器
	 */
	FundListAdapter fundAdapter = null;
	/**
	 * 自定义Adapter数据源
	 */
	FundList fundsData = null;
	
	/**
	 * Task to load.
	 */
	Runnable loadTask = new FundsLoadTask(this);
	/**
	 * Handler
	 */
	private Handler handler = new Handler(new ZlPayHandlerCallback(this));
	
	/**
	 * 响应列表行点击事件
	 */
	final void onFundRowClicked(int position) {
		Log.d(TAG, "Row Clicked at " + position);
		// Position 0 and positions past the end of fundsData are ignored; other positions shift
		// down by one. For example, with two funds, position 2 opens index 1 and position 3 is
		// ignored.
		if (fundsData != null && position > 0 && (position - 1) < fundsData.getFunds().size()) {
			Fund fund = fundsData.getFunds().get(position - 1);
			if (fund != null) {
				String fundCode = fund.getFundCode();
				Intent intent = new Intent(this, FundActivity.class);
				// Only the fund code is passed, under the same "suggest_text_2" key the withdrawal
				// screens use for it.
				intent.putExtra("suggest_text_2", fundCode);
				ActivityLauncher.launch(this, intent);
			}
		}
	}
	
	final void loadFunds(){
		Message msg = new Message();
		Bundle data = new Bundle();
		msg.setData(data);
		
		FundSummaryRequest req = new FundSummaryRequest();
		try {
			FundList account = req.fetchSummary();
			msg.what = 1;
			data.putSerializable("data", account);
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = 5;
			data.putSerializable(Exception.class.getSimpleName(), e);
			handler.sendMessage(msg);
		}
	}
	
	/*
	 * Called when the activity is first created. 
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zl_pay);
		
		//BUSY VIEW
		footerView = ViewUtils.createBusyView(this);
		
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		// ListView设置
		refreshView = (RefreshableView) findViewById(R.id.refreshableView);
		refreshView.setOnRefreshListener(new RefreshListener(this), 0);
		
		fundListView = (ListView) findViewById(R.id.lstFunds);
		// A cache color hint of 0 (transparent) stops the list from drawing a solid color behind
		// its rows while scrolling.
		fundListView.setCacheColorHint(0);
		// The footer is added before setAdapter, an order that older platform versions require for
		// footer views.
		fundListView.addFooterView(ViewUtils.createFooterView(this));
		fundAdapter = new FundListAdapter(this, getLayoutInflater());
		fundListView.setAdapter(fundAdapter);
		fundListView.setOnItemClickListener(new FundItemClickListener(this));
		
		// 申购
		RelativeLayout btnSub = (RelativeLayout) findViewById(R.id.btnSub);
		btnSub.setOnClickListener(new SubscribeClickListener(this));

		// 取现
		RelativeLayout btnRed = (RelativeLayout) findViewById(R.id.btnRed);
		btnRed.setOnClickListener(new RedeemEntryClickListener(this));
		
		// 在途
		RelativeLayout btnHistory = (RelativeLayout) findViewById(R.id.btnHistory);
		btnHistory.setOnClickListener(new HistoryClickListener(this));
		
		// The fund summary loads on a new thread and returns through handler on the main thread.
		new Thread(loadTask).start();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No items are added here; returning true still lets the menu be displayed.
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}
	
	@Override
    protected void onPause() {
      super.onPause();
      com.tencent.stat.i.b(this);
    }

    @Override
    protected void onResume() {
      super.onResume();
      com.tencent.stat.i.a(this);
    }
}
