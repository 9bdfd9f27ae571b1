/*
 * Shows one account's summary list and leads to its detail screens. onCreate reads the
 * AccountCategory and UserInfo extras, wires the pull-to-refresh view and the list (MctAdapter
 * plus a footer strip), then starts refreshTask on a new thread. The load methods make blocking
 * requests and report each outcome as one Message to messageHandler. That handler is built in a
 * field initializer, so it is bound to the main thread's looper, where MessageCallback applies the
 * message. Codes 1 to 3 carry the result under "data" and code 5 carries the exception.
 * openFeature and the options menu launch detail screens, and a result from one of them can
 * trigger a reload or close this screen.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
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

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.message.MessagesActivity;
import com.talvenix.mobile.model.AccountCategory;
import com.talvenix.mobile.model.TransItem;
import com.talvenix.mobile.model.UserInfo;
import com.talvenix.mobile.service.AccountInfoRequest;
import com.talvenix.mobile.service.TransInProcessService;
import com.talvenix.mobile.util.ViewUtils;
import com.talvenix.mobile.view.RefreshableView;
import com.talvenix.mobile.zyb.ZybActivity;

import java.util.ArrayList;

public class MctAccountActivity extends BaseActionBarActivity {
	static final String TAG = MctAccountActivity.class.getSimpleName();

	MctAdapter adapter = null;
	ActionBar actionBar;
	RefreshableView refreshableView;
	private ListView listView;
	View progressView;

	// 当前账户信息
	AccountCategory account = null;
	UserInfo userInfo = null;
	/**
	 * Handed to TransListActivity by openFeature for features 3 and 9, so that screen receives
	 * whatever list is held at that moment, possibly null.
	 */
	ArrayList inProcessTrans = null;
	ArrayList historyTrans = null;
	ArrayList mctList = null;

	// 刷新线程
	Runnable refreshTask = new RefreshTask(this);

	/**
	 * 打开相关板块界面
	 */
	final void openFeature(int feature) {
		// Until both the account and the user are known, every feature request is ignored; codes
		// other than 1, 3, 5, 7 and 9 also fall through with no effect.
		if (account == null || userInfo == null)
			return;

		// 我的基金
		if (feature == 1) {
			Intent intent = new Intent(this, MyFundsActivity.class);
			intent.putExtra(UserInfo.class.getSimpleName(), userInfo);
			intent.putExtra(AccountCategory.class.getSimpleName(), account);
			// Every branch sets mctFlag to true; MyFundsActivity reads it into isMct and
			// then hides its add button.
			intent.putExtra("mctFlag", true);
			startActivity(intent);
		}
		// 在途交易
		else if (feature == 3) {
			Intent intent = new Intent(this, TransListActivity.class);
			intent.putExtra("history", false);
			intent.putExtra("mctFlag", true);
			intent.putExtra(UserInfo.class.getSimpleName(), userInfo);
			intent.putExtra(TransItem.class.getSimpleName(), inProcessTrans);
			startActivity(intent);
		}
		// 我的定投
		else if (feature == 5) {
			Intent intent = new Intent(this, MyMipsActivity.class);
			intent.putExtra("mctFlag", true);
			startActivity(intent);
		}
		else if (feature == 7) {
			Intent intent = new Intent(this, ZybActivity.class);
			// Feature 7 opens ZybActivity with activeTab 1 preselected.
			intent.putExtra("activeTab", 1);
			intent.putExtra("mctFlag", true);
			startActivity(intent);
		}
		// 历史交易
		else if (feature == 9) {
			Intent intent = new Intent(this, TransListActivity.class);
			intent.putExtra("history", true);
			intent.putExtra("mctFlag", true);
			intent.putExtra(UserInfo.class.getSimpleName(), userInfo);
			intent.putExtra(TransItem.class.getSimpleName(), historyTrans);
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		progressView.setVisibility(View.VISIBLE);
		Log.d(TAG, "onActivityResult..." + requestCode + "--" + resultCode);

		// 刷新
		if (requestCode == 7 && resultCode == 1) {
			progressView.setVisibility(View.VISIBLE);

			new Thread(refreshTask).start();
		} else if (requestCode == 9 && resultCode == 1) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mct_account);
		// Both extras are read under the simple class names, the same keys openFeature and
		// MyFundsActivity use; either can be null if the launcher omitted it, which openFeature
		// checks for.
		account = (AccountCategory) this.getIntent().getSerializableExtra(AccountCategory.class.getSimpleName());
		userInfo = (UserInfo) this.getIntent().getSerializableExtra(UserInfo.class.getSimpleName());
		progressView = ViewUtils.createProgressView(this);
		actionBar = this.getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		refreshableView = (RefreshableView) findViewById(R.id.refreshableView);
		refreshableView.setOnRefreshListener(new MctRefreshListener(this), 0);

		listView = (ListView) findViewById(R.id.lstFunds);
		// A cache color hint of 0 is transparent, so the list does not paint a solid background
		// behind rows while scrolling.
		listView.setCacheColorHint(0);
		listView.addFooterView(createFooterView());
		adapter = new MctAdapter(this, getLayoutInflater());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MctItemClickListener(this));

		// The first load starts as soon as the views exist; its results come back through
		// messageHandler.
		new Thread(refreshTask).start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.account, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		// Every handled item leaves flag true; unknown ids defer to the base class for the return
		// value.
		boolean flag = true;

		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			break;
		case R.id.action_message:
			intent = new Intent(this, MessagesActivity.class);
			startActivity(intent);
			break;
		case R.id.action_my_mips:
			intent = new Intent(this, MyMipsActivity.class);
			startActivity(intent);
			break;
		case R.id.action_my_favorites:
			intent = new Intent(this, FavoritesActivity.class);
			startActivity(intent);
			break;
		case R.id.action_trans_history:
			intent = new Intent(this, TransListActivity.class);
			// Unlike openFeature(9), this path passes neither a transaction list nor mctFlag.
			intent.putExtra("history", true);
			intent.putExtra(UserInfo.class.getSimpleName(), userInfo);
			startActivity(intent);
			break;
		case R.id.action_settings:
			intent = new Intent(this, MySettingsActivity.class);
			startActivity(intent);
			break;
		default:
			flag = super.onOptionsItemSelected(item);
			break;
		}
		return flag;
	}

	/**
	 * Message codes shared by the load methods and MessageCallback; each load posts exactly one
	 * message, either its own code or MSG_WHAT_ERROR.
	 */
	static final int MSG_WHAT_USERINFO_LOADED = 1;
	static final int MSG_WHAT_INPROCESSTRANS_LOADED = 2;
	static final int MSG_WHAT_HISTORYTRANS_LOADED = 3;
	static final int MSG_WHAT_ERROR = 5;

	private Handler messageHandler = new Handler(new MessageCallback(this));

	protected void onPause() {
		super.onPause();
		com.tencent.stat.i.b(this);
	}

	protected void onResume() {
		super.onResume();
		com.tencent.stat.i.a(this);
	}

	/**
	 * Blocks until queryUserInfo returns, so callers run it off the main thread. It returns true
	 * once the result is posted and false after posting an error. The userInfo field is not
	 * changed here; the fresh object travels in the bundle under "data".
	 */
	final boolean loadUserInfo() {
		boolean flag = true;
		Log.d(TAG, "loadUserInfo...");
		// A new Message is built on every call because a Message cannot be reused once sendMessage
		// has queued it.
		Message message = new Message();
		Bundle bundle = new Bundle();
		message.setData(bundle);

		AccountInfoRequest request = new AccountInfoRequest();
		try {
			UserInfo userInfo = request.queryUserInfo();
			message.what = MSG_WHAT_USERINFO_LOADED;
			bundle.putSerializable("data", userInfo);
			messageHandler.sendMessage(message);
		} catch (Exception e) {
			Log.e(TAG, "loadUserInfo error", e);
			message.what = MSG_WHAT_ERROR;
			// The exception is stored under its class's simple name, so the handler reads it back
			// with that same key.
			bundle.putSerializable(Exception.class.getSimpleName(), e);
			messageHandler.sendMessage(message);
			flag = false;
		}

		return flag;
	}

	/**
	 * 加载在途交易
	 */
	final boolean loadInProcessTrans() {
		Log.d(TAG, "loadTransInProcess...");
		Message message = new Message();
		Bundle bundle = new Bundle();
		message.setData(bundle);

		// Same contract as loadUserInfo: on success, code 2 with the list under "data"; otherwise,
		// code 5 with the exception. The boolean tells the caller which one was sent.
		TransInProcessService transRequest = new TransInProcessService();
		boolean flag = true;
		try {
			ArrayList transList = transRequest.queryInProcessTrans();
			message.what = MSG_WHAT_INPROCESSTRANS_LOADED;
			bundle.putSerializable("data", transList);
			messageHandler.sendMessage(message);
		} catch (Exception e) {
			Log.e(TAG, "loadTransInProcess error", e);
			message.what = MSG_WHAT_ERROR;
			bundle.putSerializable(Exception.class.getSimpleName(), e);
			messageHandler.sendMessage(message);
			flag = false;
		}

		return flag;
	}

	/**
	 * 加载最新历史交易
	 */
	final boolean loadHistoryTrans() {
		Log.d(TAG, "loadTransInProcess...");
		Message message = new Message();
		Bundle bundle = new Bundle();
		message.setData(bundle);

		TransInProcessService transRequest = new TransInProcessService();
		boolean flag = true;
		try {
			// Differs from loadInProcessTrans only in the query made and in sending code 3.
			ArrayList transList = transRequest.queryHistoryTrans();
			message.what = MSG_WHAT_HISTORYTRANS_LOADED;
			bundle.putSerializable("data", transList);
			messageHandler.sendMessage(message);
		} catch (Exception e) {
			Log.e(TAG, "loadTransInProcess error", e);
			message.what = MSG_WHAT_ERROR;
			bundle.putSerializable(Exception.class.getSimpleName(), e);
			messageHandler.sendMessage(message);
			flag = false;
		}

		return flag;
	}

	/**
	 * 创建底部View
	 */
	private View createFooterView() {
		// A plain 2dp strip in the bg_content color, added as the list footer so the last row is
		// followed by a small gap.
		View footerView = new View(this);
		footerView.setBackgroundColor(getResources().getColor(R.color.bg_content));
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(2));
		footerView.setLayoutParams(lp);
		return footerView;
	}
}
