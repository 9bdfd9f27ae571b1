/*
 * Shows account settings. It loads the user's account information on a worker thread and connects
 * each settings row to its own click listener. loadData executes AccountInfoRequest and posts a
 * message to handler, whose callback is built with this activity and runs on the thread that
 * created it. The four label views are package-visible fields. A load starts from onCreate, again
 * on every onResume, and from onActivityResult for one result pair, which shows loadingView first.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.stat.StatService;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.model.UserInfo;
import com.talvenix.mobile.request.AccountInfoRequest;
import com.talvenix.mobile.util.ViewUtils;

/**
 * 账户设置
 * 
 */
public class MySettingsActivity extends BaseActionBarActivity {

	static final String TAG = MySettingsActivity.class.getSimpleName();

	private ActionBar actionBar;
	TextView nameView;
	TextView idNoView;
	TextView mobileView;
	TextView riskLevelView;
	View loadingView;

	private Runnable loadRunnable = new SettingsLoadRunnable(this);
	/**
	 * Handler(Callback) uses the Looper of the constructing thread, so a message sent from the
	 * worker thread is handled on the activity's thread.
	 */
	private Handler handler = new Handler(new SettingsMessageCallback(this));

	
	/**
	 * 加载账户信息，结果通过handler返回
	 */
	final void loadData() {
		// Message what 1 carries the UserInfo under "data". What 5 carries the exception under
		// "Exception", after the exception has been logged.
		Message msg = new Message();
		Bundle data = new Bundle();
		msg.setData(data);

		AccountInfoRequest request = new AccountInfoRequest();
		try {
			UserInfo userAsset = request.execute();
			msg.what = 1;
			data.putSerializable("data", userAsset);
			handler.sendMessage(msg);
		} catch (Exception e) {
			// Prefixing "" turns a null getMessage() into the text "null", which Log.e accepts.
			Log.e(TAG, "" + e.getMessage());
			msg.what = 5;
			data.putSerializable(Exception.class.getSimpleName(), e);
			handler.sendMessage(msg);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode 7 with resultCode 1 reloads the data, and requestCode 9 with resultCode 1
		// closes this screen. Any other pair does nothing.
		if (requestCode == 7 && resultCode == 1) {
			loadingView.setVisibility(View.VISIBLE);
			new Thread(loadRunnable).start();
		} else if(requestCode ==9 && resultCode==1){			
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_settings);

		// The loading view is made visible before the reload in onActivityResult.
		loadingView = ViewUtils.createLoadingView(this);
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		nameView = (TextView) findViewById(R.id.lblName);
		idNoView = (TextView) findViewById(R.id.lblIdNo);
		mobileView = (TextView) findViewById(R.id.lblMobile);
		riskLevelView = (TextView) findViewById(R.id.mRiskLevel);
		// buttons
		LinearLayout btnBankManager = (LinearLayout) findViewById(R.id.btnBankManager);
		btnBankManager.setOnClickListener(new BankManagerClickListener(this));
		LinearLayout btnChangeGesture = (LinearLayout) findViewById(R.id.btnChangeGesture);
		btnChangeGesture.setOnClickListener(new GestureClickListener(this));
		LinearLayout btnChangePassword = (LinearLayout) findViewById(R.id.btnChangePassword);
		btnChangePassword.setOnClickListener(new PasswordClickListener(this));
		
		// 风险测评
		LinearLayout btnRiskTest = (LinearLayout) findViewById(R.id.btnRiskTest);
		btnRiskTest.setOnClickListener(new RiskTestClickListener(this));
		// 消息中心
		LinearLayout btnMessageCenter = (LinearLayout) findViewById(R.id.btnMessageCenter);
		btnMessageCenter.setOnClickListener(new MessageCenterClickListener(this));
		// 意见反馈
		LinearLayout btnFeedBack = (LinearLayout) findViewById(R.id.btnFeedBack);
		btnFeedBack.setOnClickListener(new FeedBackClickListener(this));
		// 退出当前账户
		Button btnLogout = (Button) findViewById(R.id.btnLogout);
		btnLogout.setOnClickListener(new LogoutClickListener(this));

		// loading data
		new Thread(loadRunnable).start();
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
		// Reloads the account information each time the screen returns to the foreground, for
		// example after a screen opened from here finishes.
		new Thread(loadRunnable).start();
	}
}
