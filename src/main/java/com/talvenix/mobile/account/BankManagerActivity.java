/*
 * Lists the user's bound bank cards. onCreate starts loadTask on a worker thread; loadBanks runs
 * BankManagerRequest and posts the outcome to handler, which feeds BankAdapter on the main thread.
 * The add item opens a bind screen for a result with request code 1, and a returned result code of
 * 1 triggers a reload after five seconds. On failure, a dialog lets the user retry or close the
 * screen.
 */
package com.talvenix.mobile.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.model.UserInfo;
import com.talvenix.mobile.request.BankManagerRequest;
import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;

/**
 * 银行管理页面.
 */
public class BankManagerActivity extends BaseActionBarActivity {

	static final String TAG = BankManagerActivity.class.getSimpleName();

	private ListView bankListView;
	private ActionBar actionBar;
	View loadingView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_manager);
		
		loadingView = ViewUtils.createLoadingView(this);
		// Read once from the session; used only to choose the add-card flow.
		bankAccount = AppSession.getInstance().getUserInfo();

		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		bankListView = (ListView) findViewById(R.id.lstBanks);
		bankListView.setCacheColorHint(0);

		bankAdapter = new BankAdapter(this, getLayoutInflater());
		bankListView.setAdapter(bankAdapter);

		new Thread(loadTask).start();
	}

	private UserInfo bankAccount = null;

	Runnable loadTask = new Runnable() {
		public void run() {
			loadBanks();
		}
	};

	/**
	 * 查询银行卡列表.
	 */
	final void loadBanks() {
		Message msg = new Message();
		Bundle dataMap = new Bundle();
		msg.setData(dataMap);

		// Every failure, service or other, is sent as what 5 with the exception under its simple
		// class name.
		BankManagerRequest request = new BankManagerRequest();
		try {
			ArrayList banks = request.execute();
			msg.what = 1;
			dataMap.putSerializable("data", banks);
			handler.sendMessage(msg);
		} catch (Exception ex) {
			msg.what = 5;
			dataMap.putSerializable(Exception.class.getSimpleName(), ex);
			handler.sendMessage(msg);
		}
	}

	ArrayList banks = null;
	BankAdapter bankAdapter = null;

	/**
	 * 处理查询银行卡列表结果.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			switch (msg.what) {
			case 1:
				banks = (ArrayList) bundle.getSerializable("data");
				
				bankAdapter.setData(banks);
				bankAdapter.notifyDataSetChanged();
				break;
			case 5:
				// The first listener closes the screen; the second dismisses the dialog, reloads
				// on a new thread and shows loadingView again.
				ViewUtils.showDefaultDialog(
						BankManagerActivity.this, 
						(Exception)bundle.getSerializable(Exception.class.getSimpleName()), 
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								BankManagerActivity.this.finish();
							}
						}, 
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								new Thread(loadTask).start();
								loadingView.setVisibility(View.VISIBLE);
							}
						});
				break;
			default:
				break;
			}

			// Runs after every message, so the spinner hides on both success and failure; a retry
			// shows it again.
			loadingView.setVisibility(View.GONE);

			return false;
		}
	});

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//绑定银行卡结束后，稍微过一会再加载银行卡
		if (requestCode == 1 && resultCode == 1) {
			loadingView.setVisibility(View.VISIBLE);
			// The Handler is created on the main thread, so the delayed Runnable runs there and
			// only starts the worker thread.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					new Thread(loadTask).start();
				}
			}, 5 * 1000);
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.banks, menu);
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			result = true;
			break;
		case R.id.action_add_bank_acco:
			Intent intent = null;
			// Accounts whose number starts with "VID" go to RegisterIDActivity and all others to
			// AddBank2Activity; with no session user info the second is used.
			if(bankAccount != null && bankAccount.getAccount().startsWith("VID")){
				intent = new Intent(this,RegisterIDActivity.class);
			}else{
				intent = new Intent(this,AddBank2Activity.class);
			}
			
			// Both targets are told they were opened from this screen.
			intent.putExtra("from", BankManagerActivity.class.getSimpleName());
			startActivityForResult(intent,1);
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

}
