/*
 * Shows the end of registration and offers two ways on: adding a bank card through
 * AddBank3Activity, or starting the app at the caller's saved intent or at NavogationActivity.
 * Both buttons finish this screen after starting the next one. On creation a worker thread runs
 * fetchData, which queries account info and reports to resultHandler on the main thread. Success
 * changes nothing on screen, while failures show a snackbar on the root view.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.UserInfo;
import com.talvenix.mobile.request.AccountInfoRequest;
import com.talvenix.mobile.util.ViewUtils;

public class RegisterResultActivity extends ActionBarActivity {

	final static String TAG = RegisterResultActivity.class.getSimpleName();

	View rootView;
	private Button addBankButton;
	private Button startButton;
	private ActionBar actionBar;

	String from;
	Intent entryIntent;

	/**
	 * Runs on the worker thread and returns false on either kind of failure. A ServiceException is
	 * put into the bundle whole, under its class's simple name, so the handler can read its
	 * message. Other exceptions are only logged and reported as code 5.
	 */
	final boolean fetchData() {
		boolean success = true;

		Message msg = new Message();
		Bundle bundle = new Bundle();
		msg.setData(bundle);

		AccountInfoRequest request = new AccountInfoRequest();

		try {
			UserInfo info = request.query();

			msg.what = 1;
			bundle.putSerializable("data", info);
			this.resultHandler.sendMessage(msg);

		} catch (ServiceException se) {
			msg.what = 6;
			bundle.putSerializable(ServiceException.class.getSimpleName(), se);
			this.resultHandler.sendMessage(msg);

			success = false;
		} catch (Exception e) {
			Log.e(TAG, "" + e.getMessage());

			msg.what = 5;
			this.resultHandler.sendMessage(msg);

			success = false;
		}

		return success;
	}

	private Runnable initTask = new Runnable() {

		@Override
		public void run() {

			fetchData();

		}

	};

	/**
	 * Created on the main thread with the activity; unknown codes fall through and are still
	 * reported as handled.
	 */
	private Handler resultHandler = new Handler(new Callback() {

		@Override
		public boolean handleMessage(Message msg) {

			switch (msg.what) {

			case 1:
				break;

			case 5:
				ViewUtils.getSnackbar(
						rootView,
						RegisterResultActivity.this.getResources().getString(
								R.string.error_service_unavail),
						Snackbar.LENGTH_SHORT).show();
				break;

			case 6:

				Bundle bundle = msg.getData();
				ServiceException se = (ServiceException) bundle
						.getSerializable(ServiceException.class.getSimpleName());
				ViewUtils.getSnackbar(rootView, se.getMessage(),
						Snackbar.LENGTH_SHORT).show();

				break;
			}

			return true;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_register_result);

		// Kept as the anchor for the snackbars shown by resultHandler.
		this.rootView = ViewUtils.getRootView(this);

		this.from = getIntent().getStringExtra("from");
		this.entryIntent = getIntent().getParcelableExtra("intent");

		this.actionBar = getSupportActionBar();
		// The action bar is hidden, so the user leaves through the two buttons or the system back
		// key.
		this.actionBar.hide();

		this.addBankButton = (Button) findViewById(R.id.btnAddBank);
		this.addBankButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(RegisterResultActivity.this,
						AddBank3Activity.class);
				intent.putExtra("intent", RegisterResultActivity.this.entryIntent);
				intent.putExtra("from", RegisterResultActivity.this.from);
				startActivity(intent);

				finish();
			}

		});

		this.startButton = (Button) findViewById(R.id.btnStart);
		this.startButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// A non-null entry intent is started through ViewUtils, resuming the flow the
				// caller passed in; otherwise the navigation screen opens.
				if (entryIntent != null) {
					ViewUtils.startActivity(RegisterResultActivity.this, entryIntent);
				} else {
				
					Intent intent = new Intent(RegisterResultActivity.this,
							NavogationActivity.class);
					
					RegisterResultActivity.this.startActivity(intent);
				}
				
				RegisterResultActivity.this.finish();

			}

		});

		new Thread(this.initTask).start();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			break;

		default:
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

}
