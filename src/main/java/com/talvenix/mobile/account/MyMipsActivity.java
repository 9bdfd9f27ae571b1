/*
 * Lists the user's regular investment entries (MipInfo), loading them off the main thread and
 * reloading them after a child screen reports a change. onCreate reads the mctFlag extra into
 * isMct, builds the list with a footer, an empty view and the adapter, and then starts
 * loadRunnable on a new thread. loadData runs either the mct query or the own query and posts the
 * outcome to handler, whose callback runs on the thread that created the activity. mergeMips
 * collapses entries of type "40" by fund code. onActivityResult restarts the same load after
 * making loadingView visible.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.stat.StatService;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.model.MipInfo;
import com.talvenix.mobile.request.MipsRequest;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.ViewUtils;
import com.talvenix.mobile.view.RefreshableView;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 定期定投列表
 * 
 */
public class MyMipsActivity extends BaseActionBarActivity {

	static final String TAG = MyMipsActivity.class.getSimpleName();
	
	private ActionBar actionBar;
	private ListView listView;
	RefreshableView refreshableView;
	View loadingView;
	MipsAdapter adapter = null;
	ArrayList mipList = null;
	ArrayList filteredMipList = null;

	Runnable loadRunnable = new MipsLoadRunnable(this);
	/**
	 * Handler(Callback) binds to the Looper of the thread that constructs the activity, so
	 * messages posted from the worker thread in loadData are handled there.
	 */
	private Handler handler = new Handler(new MipsMessageCallback(this));


	/**
	 * 将类型为"40"的同一基金定投合并为一条，金额累加；其余定投原样保留
	 */
	final ArrayList mergeMips(ArrayList mipList) {
		// The output keeps input order, and each merged entry sits where the first entry with its
		// code was. For example, [X/40/100, Z/other, X/40/50, Y/40/30] becomes [X 150, Z, Y 30].
		// mergedCodeList holds the codes already emitted, so later entries with those codes are
		// skipped.
		HashSet mergedCodeList = new HashSet();
		ArrayList mergedMipList = new ArrayList();
		for (MipInfo mip : (ArrayList<MipInfo>) mipList) {
			if ("40".equals(mip.getFundType())) {
				if (!mergedCodeList.contains(mip.getFundCode())) {
					// new entry
					MipInfo mergedMip = new MipInfo();
					// A new MipInfo is built even for a code that appears once, so every type "40"
					// entry in the result has an empty serial number and starts with the fund name
					// as its pay name.
					mergedMip.setFundName(mip.getFundName());
					mergedMip.setSerialNo("");
					mergedMip.setFundType(mip.getFundType());
					mergedMip.setPayName(mip.getFundName());
					mergedMip.setFundCode(mip.getFundCode());
					mergedMip.setTradeAccount(mip.getTradeAccount());
					mergedMip.setCycle(mip.getCycle());
					mergedMip.setFirstDate(mip.getFirstDate());
					mergedMip.setNextDate(mip.getNextDate());
					mergedMip.setMipDate(mip.getMipDate());
					mergedMip.setStatus(mip.getStatus());
					// The amount starts at zero because the inner loop also visits the current
					// entry and adds that entry's own amount.
					mergedMip.setAmount(0.0);
					// The inner loop matches on code and type, so only "40" entries that share
					// the code are added to the total.
					for (MipInfo _mip : (ArrayList<MipInfo>) mipList) {
						boolean equal = mergedMip.getFundCode().equals(_mip.getFundCode()) && "40".equals(_mip.getFundType());
						if (equal) {
							mergedMip.setAmount(mergedMip.getAmount() + _mip.getAmount());
						}
					}
					mergedCodeList.add(mergedMip.getFundCode());
					// getPayName() is copied only when StringUtils.isEmpty accepts it; otherwise the merged
					// entry keeps the pay name set above.
					if (StringUtils.isEmpty(mip.getPayName())) {
						mergedMip.setPayName(mip.getPayName());
					}
					mergedMipList.add(mergedMip);
				}
			} else {
				// Entries of any other type pass through as the same object, without merging.
				mergedMipList.add(mip);
			}
		}
		return mergedMipList;
	}


	/**
	 * 加载定投列表，结果通过handler返回
	 */
	final void loadData() {
		// The Bundle is attached before it is filled. Message what 1 carries the list under
		// "data", and what 5 carries the exception under "Exception", which is the simple class
		// name.
		Message msg = new Message();
		Bundle data = new Bundle();
		msg.setData(data);

		MipsRequest request = new MipsRequest();
		try {
			ArrayList myMips = new ArrayList();
			// isMct is set from the mctFlag extra in onCreate. The initial empty list is always
			// replaced by the result of one of the two queries.
			if(this.isMct){
				myMips = request.queryMctMips();
			}else{
				myMips = request.queryOwnMips();
			}
			msg.what = 1;
			data.putSerializable("data", myMips);
			handler.sendMessage(msg);

		} catch (Exception e) {
			// Any failure of either query, including a runtime exception, is posted as what 5
			// instead of propagating on the worker thread.
			msg.what = 5;
			data.putSerializable(Exception.class.getSimpleName(), e);
			handler.sendMessage(msg);
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only requestCode 1 together with resultCode 1 starts a reload; every other result is
		// ignored.
		if (requestCode == 1 && resultCode == 1) {
			loadingView.setVisibility(View.VISIBLE);
			new Thread(loadRunnable).start();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_mips);

		// The flag is read before the views are set up, because the add button below is hidden
		// when the flag is set.
		this.isMct = getIntent().getBooleanExtra("mctFlag", false);
		loadingView = ViewUtils.createLoadingView(this);
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		refreshableView = (RefreshableView) findViewById(R.id.refreshableView);
		refreshableView.setOnRefreshListener(new MipsRefreshListener(this), 0);

		ImageButton ibtnAdd = (ImageButton) findViewById(R.id.ibtnAdd);
		if(this.isMct){
			ibtnAdd.setVisibility(View.GONE);
		}else{
			ibtnAdd.setOnClickListener(new MipsAddClickListener(this));
		}

		listView = (ListView) findViewById(R.id.lstMips);
		listView.setCacheColorHint(Color.TRANSPARENT);
		// The footer is added before setAdapter, an order that older ListView implementations
		// require.
		listView.addFooterView(ViewUtils.createListFooter(this));
		TextView emptyView = ViewUtils
				.createEmptyView(this, "亲，您尚未添加任何定投哦\r\n");
		((ViewGroup) listView.getParent()).addView(emptyView);
		// The empty view was added to the list's parent first, because setEmptyView only toggles
		// the visibility of a view that is already in the layout.
		listView.setEmptyView(emptyView);
		adapter = new MipsAdapter(this, getLayoutInflater());
		listView.setAdapter(adapter);				
		listView.setOnItemClickListener(new MipsItemClickListener(this));
		// The first load starts only once the adapter is attached to the list.
		new Thread(loadRunnable).start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mips, menu);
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
		case R.id.action_mip_calc:
			Intent intent = new Intent(this, CalcActivity.class);
			startActivity(intent);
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
