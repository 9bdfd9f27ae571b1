/*
 * Lets the user take a risk questionnaire and submits the chosen level. The start button and the
 * clickable part of the hint text both replace any dialog in the DialogStack with a new
 * RiskTestDialog. That dialog reports back through onResult, with the chosen index as its action.
 * runRiskTest then saves index plus one through AppSession on a worker thread and shows the
 * outcome on the main thread. Separately, onCreate starts fetchData to query account info, whose
 * failures appear as snackbars on the root view.
 */
package com.talvenix.mobile.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.stat.StatService;
import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.BankSearchListener;
import com.talvenix.mobile.R;
import com.talvenix.mobile.constants.Constants;
import com.talvenix.mobile.RiskTestDialog;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.UserInfo;
import com.talvenix.mobile.request.AccountInfoRequest;
import com.talvenix.mobile.util.ViewUtils;

public class RiskTestActivity extends BaseActionBarActivity implements
		BankSearchListener {
	final static String TAG = FavoritesActivity.class.getSimpleName();
	private ActionBar actionBar;
	private TextView messageLabel;
	private TextView hintLabel;

	Button riskLevelButton;

	View rootView;

	private String from;
	private Intent entryIntent;

	private Runnable initTask = new Runnable() {

		@Override
		public void run() {
			fetchData();
		}

	};

	/**
	 * Returns true for codes 1, 5 and 6 and false for any other; a successful query leaves the
	 * screen unchanged.
	 */
	private Handler resultHandler = new Handler(new Callback() {

		@Override
		public boolean handleMessage(Message msg) {

			boolean handled = false;

			switch (msg.what) {
			case 1:

				handled = true;
				break;

			case 5:
				ViewUtils.getSnackbar(
						rootView,
						RiskTestActivity.this.getResources().getString(
								R.string.error_service_unavail),
						Snackbar.LENGTH_SHORT).show();
				handled = true;
				break;

			case 6:

				Bundle bundle = msg.getData();
				ServiceException se = (ServiceException) bundle
						.getSerializable(ServiceException.class.getSimpleName());
				ViewUtils.getSnackbar(rootView, se.getMessage(),
						Snackbar.LENGTH_SHORT).show();

				handled = true;
				break;
			}

			return handled;
		}

	});

	/**
	 * The busy dialog is cancelable, so the user can close it while the save is still running.
	 * Dialog and handler are final locals so the callback and worker can reach them, and the
	 * callback dismisses the dialog before looking at the code.
	 */
	private void runRiskTest(final int index) {
		final ProgressDialog progressDialog = ProgressDialog.show(this, null,
				null);
		progressDialog.setCancelable(true);

		progressDialog.setContentView(R.layout.view_busy);

		final Handler callbackHandler = new Handler(new Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				Bundle bundle = null;

				progressDialog.dismiss();

				switch (msg.what) {

				// The stored level is one more than the dialog index: index 2 gives level 3, which
				// is saved in AppSession and shown as Constants.riskLevels[3]. With an entry
				// intent present the screen closes after success; otherwise it stays to show the
				// new level.
				case 1:
					int level = index + 1;
					AppSession.getInstance().setRiskLevel(level);
					
					ViewUtils.getSnackbar(rootView, "风险评级提交成功", Snackbar.LENGTH_LONG).show();

					riskLevelButton.setText("投资风险偏好评级："
							+ Constants.riskLevels[level]);


					if (entryIntent != null) {
						finish();
					}
					
					break;

				case 5:
					ViewUtils.getSnackbar(
							rootView,
							RiskTestActivity.this.getResources().getString(
									R.string.error_service_unavail),
							Snackbar.LENGTH_SHORT).show();
					break;

				case 6:

					bundle = msg.getData();
					ServiceException se = (ServiceException) bundle
							.getSerializable(ServiceException.class
									.getSimpleName());
					ViewUtils.getSnackbar(rootView, se.getMessage(),
							Snackbar.LENGTH_SHORT).show();

					break;
				}
				

				// Returning false lets Handler.handleMessage run as well after this callback.
				return false;
			}

		});

		new Thread(new Runnable() {

			@Override
			public void run() {
				
				AppSession.getInstance().saveRiskTest(index + 1, callbackHandler);
			}

		}).start();

	}

	/**
	 * Joins the label and the test text, then colours the test text blue and makes it clickable
	 * over the same range. With a label of length 4 and text of length 6, both spans cover
	 * characters 4 to 10. A click does what the start button does.
	 */
	private SpannableString buildHintText() {

		final OnClickListener clickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {

				DialogStack dialogStack = DialogStack
						.retrieve(RiskTestActivity.this);
				dialogStack.dismiss();
				RiskTestDialog fragment = new RiskTestDialog();

				dialogStack.show(RiskTestActivity.this, fragment);
			}
		};

		String text1 = getResources().getString(R.string.label_risk_test);
		String text2 = getResources().getString(R.string.text_risk_test);

		SpannableString spanned = new SpannableString(text1 + text2);
		spanned.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.text_blue)), text1.length(),
				(text1 + text2).length(),
				0);
		spanned.setSpan(new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				clickListener.onClick(widget);
			}

		},

		text1.length(), spanned.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spanned;
	}

	/**
	 * Runs on the worker thread: code 1 with the UserInfo under "data", 6 with the
	 * ServiceException under its simple name, 5 for anything else. Returns false on either
	 * failure.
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

	/**
	 * Only callbacks whose source is RiskTestDialog's simple name are acted on; a non-numeric
	 * action makes Integer.parseInt throw NumberFormatException.
	 */
	@Override
	public void onResult(String source, String action, String data) {

		// 风险测评对话框回传的是所选的等级序号
		if (RiskTestDialog.class.getSimpleName().equals(source)) {
			int index = Integer.parseInt(action);
			runRiskTest(index);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_risk_test);

		this.from = getIntent().getStringExtra("from");
		this.entryIntent = getIntent().getParcelableExtra("intent");

		rootView = ViewUtils.getRootView(this);

		this.actionBar = getSupportActionBar();
		this.actionBar.setDisplayHomeAsUpEnabled(true);

		this.messageLabel = (TextView) findViewById(R.id.lblMessage);
		this.riskLevelButton = (Button) findViewById(R.id.btnRiskLevel);

		riskLevelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		Button btnStart = (Button) findViewById(R.id.btnStart);
		btnStart.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogStack dialogStack = DialogStack
						.retrieve(RiskTestActivity.this);
				dialogStack.dismiss();
				RiskTestDialog fragment = new RiskTestDialog();

				dialogStack.show(RiskTestActivity.this, fragment);
			}
		});

		this.hintLabel = (TextView) findViewById(R.id.lblHint);
		hintLabel.setText(buildHintText());
		// LinkMovementMethod is needed for the ClickableSpan to receive taps.
		hintLabel.setMovementMethod(LinkMovementMethod.getInstance());

		// Started last, after rootView is set, because failure messages are shown on it.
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
