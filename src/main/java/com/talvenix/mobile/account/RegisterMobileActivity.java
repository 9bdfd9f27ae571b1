/*
 * Registers a user by mobile number in background round trips and then moves on to the ID step.
 * Sending a code runs SendCodeRequest on a worker thread; on success it starts a 60-second
 * countdown thread that keeps the send button disabled. Submitting runs VerifyCodeRequest, and
 * only a verified code (message 2) starts RegisterRequest. The UserInfo that request returns is
 * stored in AppSession before RegisterIDActivity opens. Each worker reports through a Handler
 * built with the activity on the main thread: what 1 or 2 for success, 6 for a ServiceException
 * with its message under "msg", 5 for any other exception.
 */
package com.talvenix.mobile.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.stat.StatService;
import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.UserInfo;
import com.talvenix.mobile.request.RegisterRequest;
import com.talvenix.mobile.request.SendCodeRequest;
import com.talvenix.mobile.request.VerifyCodeRequest;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.ViewUtils;

public class RegisterMobileActivity extends BaseActionBarActivity {
	final static String TAG = RegisterMobileActivity.class.getSimpleName();
	private ActionBar actionBar;
	private EditText mobileEdit;
	private EditText passwordEdit;
	private EditText codeEdit;
	Button sendCodeButton;
	Button nextButton;
	ProgressDialog busyDialog;

	/**
	 * Created when the activity is constructed, so posts from the countdown thread run on the main
	 * thread, where the send button may be changed.
	 */
	Handler mainHandler = new Handler();

	/**
	 * Seconds left before another code can be requested; a sent code sets it to 60.
	 */
	int pendingState;
	/**
	 * Runs on its own thread. It first posts the disabled gray state showing pendingState, then
	 * sleeps one second per tick and posts the new number, or the retry text with the blue enabled
	 * state once the count reaches zero. With pendingState 60 the button reads 60, then 59 after a
	 * second, and is enabled with the retry text after 60 seconds. An interrupt skips that tick's
	 * decrement and the loop sleeps again.
	 */
	Runnable countdownTask = new Runnable() {

		@Override
		public void run() {

			mainHandler.post(new Runnable() {

				@Override
				public void run() {

					sendCodeButton.setEnabled(false);
					sendCodeButton.setBackgroundColor(getResources().getColor(
							R.color.text_gray));

					sendCodeButton.setText("" + pendingState);
				}
			});

			while (pendingState > 0) {

				try {
					Thread.sleep(1000);
					pendingState--;

					if (pendingState <= 0) {
						mainHandler.post(new Runnable() {

							@Override
							public void run() {

								sendCodeButton.setEnabled(true);
								sendCodeButton.setBackgroundColor(getResources()
										.getColor(R.color.text_blue));

								sendCodeButton
										.setText(R.string.hint_send_code_retry);
							}
						});
					} else {
						mainHandler.post(new Runnable() {

							@Override
							public void run() {
								sendCodeButton.setText("" + pendingState);
							}
						});
					}

				} catch (InterruptedException e) {
				}
			}

		}
	};

	private Intent entryIntent; // 调用方传入的 Intent，随流程向后传递

	/**
	 * Runs on the main thread from loginHandler; the session is filled before RegisterIDActivity
	 * starts, so later requests see the new user id and token. When no entry intent was given,
	 * this class's simple name is put under the "intent" key instead. Result code 1 is set before
	 * finish, so a caller that started this screen for a result receives it.
	 */
	final void goToRegisterId(UserInfo info) {
		
		AppSession.getInstance().setLoggedIn(true);
		AppSession.getInstance().setUserId(info.getUserId());
		AppSession.getInstance().setToken(info.getToken());

		Intent intent = new Intent(this, RegisterIDActivity.class);
		
		if (this.entryIntent != null)
			intent.putExtra("intent", this.entryIntent);
		else
			intent.putExtra("intent", RegisterMobileActivity.class.getSimpleName());
		
		setResult(1);

		busyDialog.dismiss();
		startActivity(intent);
		
		finish();
	}

	private Runnable verifyTask = new Runnable() {

		@Override
		public void run() {

			doVerify();
		}
	};

	/**
	 * Handles the RegisterRequest outcome: code 1 carries the UserInfo under "data". On 5 or 6 the
	 * busy dialog closes and the next button is enabled again, so the user can resubmit.
	 */
	private Handler loginHandler = new Handler(new Callback() {

		@Override
		public boolean handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				Bundle bundle = msg.getData();
				UserInfo info = (UserInfo) bundle.getSerializable("data");
				
				goToRegisterId(info);

				break;

			case 5:
				busyDialog.dismiss();
				nextButton.setEnabled(true);

				Context context = RegisterMobileActivity.this;

				Toast.makeText(
						context,
						context.getResources().getString(
								R.string.error_service_unavail),
						Toast.LENGTH_SHORT).show();

				break;

			case 6:

				busyDialog.dismiss();
				nextButton.setEnabled(true);

				bundle = msg.getData();
				String error = bundle.getString("msg");

				Toast.makeText(RegisterMobileActivity.this, error,
						Toast.LENGTH_SHORT).show();

				break;
			}

			return true;
		}

	});

	private Runnable sendCodeTask = new Runnable() {

		@Override
		public void run() {

			doSendCode();
		}
	};

	/**
	 * Same codes as the login handler; only success starts the resend countdown, and after a
	 * failure the send button is enabled again.
	 */
	private Handler sendCodeHandler = new Handler(new Callback() {

		@Override
		public boolean handleMessage(Message msg) {

			switch (msg.what) {

			case 1:
				// Sixty is set before the countdown thread starts, because that thread's first
				// post reads this value.
				pendingState = 60;
				new Thread(countdownTask).start();
				Toast.makeText(RegisterMobileActivity.this,
						getResources().getString(R.string.hint_send_code_done),
						Toast.LENGTH_SHORT).show();

				break;

			case 5:
				sendCodeButton.setEnabled(true);
				sendCodeButton.setBackgroundColor(getResources().getColor(
						R.color.text_blue));

				Context context = RegisterMobileActivity.this;

				Toast.makeText(
						context,
						context.getResources().getString(
								R.string.error_service_unavail),
						Toast.LENGTH_SHORT).show();

				break;

			case 6:

				sendCodeButton.setEnabled(true);
				sendCodeButton.setBackgroundColor(getResources().getColor(
						R.color.text_blue));

				Bundle bundle = msg.getData();
				String error = bundle.getString("msg");

				Toast.makeText(RegisterMobileActivity.this, error,
						Toast.LENGTH_SHORT).show();

				break;
			}

			return true;
		}

	});

	/**
	 * Handles the code check. Code 2 keeps the busy dialog up and starts RegisterRequest on a
	 * fresh thread, so the request runs off the main thread. Failures close the dialog and
	 * re-enable next.
	 */
	private Handler verifyHandler = new Handler(new Callback() {

		@Override
		public boolean handleMessage(Message msg) {

			switch (msg.what) {

			case 2:

				// 验证码通过后再提交账号和密码
				new Thread(new Runnable() {

					@Override
					public void run() {
						doLogin();
					}
				}).start();

				break;
			case 5:
				busyDialog.dismiss();
				nextButton.setEnabled(true);

				Context context = RegisterMobileActivity.this;

				Toast.makeText(
						context,
						context.getResources().getString(
								R.string.error_service_unavail),
						Toast.LENGTH_SHORT).show();

				break;

			case 6:

				busyDialog.dismiss();
				nextButton.setEnabled(true);

				Bundle bundle = msg.getData();
				String error = bundle.getString("msg");

				Toast.makeText(RegisterMobileActivity.this, error,
						Toast.LENGTH_SHORT).show();

				break;
			}

			return true;
		}
		
	});

	/**
	 * Only the mobile number is required here. The send button stays disabled and gray until
	 * sendCodeHandler re-enables it after a failure, or the countdown ends after a success.
	 */
	final void requestCode() {

		if (StringUtils.isEmpty(mobileEdit.getText().toString())) {

			mobileEdit.requestFocus();
			Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}

		ViewUtils.lockWindow(getWindow(), RegisterMobileActivity.this);
		sendCodeButton.setEnabled(false);
		sendCodeButton.setBackgroundColor(getResources().getColor(
				R.color.text_gray));
		new Thread(sendCodeTask).start();
	}

	/**
	 * Validates, shows the busy dialog, disables next and starts the verify thread. The chain
	 * continues in verifyHandler and loginHandler, whose paths each dismiss the dialog.
	 */
	final void submit() {

		if (!validateInputs())
			return;

		busyDialog = ProgressDialog.show(this, null, null);

		busyDialog.setContentView(R.layout.view_busy);
		ViewUtils.lockWindow(getWindow(), this);

		nextButton.setEnabled(false);

		new Thread(verifyTask).start();
	}

	/**
	 * Checks mobile then code, focusing the first empty field; the password is not checked here
	 * and is sent as entered by doLogin.
	 */
	private boolean validateInputs() {

		String mobile = this.mobileEdit.getText().toString();
		String verifyCode = this.codeEdit.getText().toString();

		if (StringUtils.isEmpty(mobile)) {

			this.mobileEdit.requestFocus();
			Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
			return false;
		}

		if (StringUtils.isEmpty(verifyCode)) {

			this.codeEdit.requestFocus();
			Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT).show();

			return false;
		}

		return true;
	}

	/**
	 * Runs on a worker thread and reads the fields directly. Returns true only when the request
	 * completes without an exception, after queuing message 2.
	 */
	final boolean doVerify() {
		boolean isSuccess = false;
		Message msg = new Message();
		Bundle bundle = new Bundle();
		msg.setData(bundle);

		String mobileNo = mobileEdit.getText().toString();
		String code = this.codeEdit.getText().toString();

		VerifyCodeRequest request = new VerifyCodeRequest(mobileNo, code, "001", null);

		try {
			request.execute();

			msg.what = 2;
			this.verifyHandler.sendMessage(msg);

			isSuccess = true;

		} catch (ServiceException se) {
			msg.what = 6;
			bundle.putString("msg", se.getMessage());
			this.verifyHandler.sendMessage(msg);
		} catch (Exception e) {
			Log.e(TAG, "" + e.getMessage());

			msg.what = 5;
			this.verifyHandler.sendMessage(msg);
		}

		return isSuccess;
	}

	/**
	 * Mirrors doVerify for the send step, reporting 1, 6 or 5 to sendCodeHandler.
	 */
	final void doSendCode() {

		Message msg = new Message();
		Bundle bundle = new Bundle();
		msg.setData(bundle);

		String mobileNo = mobileEdit.getText().toString();

		SendCodeRequest request = new SendCodeRequest(mobileNo, "001");

		try {
			request.execute();

			msg.what = 1;
			this.sendCodeHandler.sendMessage(msg);

		} catch (ServiceException se) {
			msg.what = 6;
			bundle.putString("msg", se.getMessage());
			this.sendCodeHandler.sendMessage(msg);
		} catch (Exception e) {
			Log.e(TAG, "" + e.getMessage());

			msg.what = 5;
			this.sendCodeHandler.sendMessage(msg);
		}

	}

	/**
	 * The from value comes from the app_from string resource, not from the incoming intent. A
	 * successful result is queued with the UserInfo under "data" for loginHandler.
	 */
	final void doLogin() {

		Message msg = new Message();
		Bundle bundle = new Bundle();
		msg.setData(bundle);

		String password = this.passwordEdit.getText().toString();
		String mobile = mobileEdit.getText().toString();
		String from = this.getResources().getString(R.string.app_from);
		RegisterRequest request = new RegisterRequest(mobile, password, from);

		try {
			UserInfo info = request.execute();

			msg.what = 1;
			bundle.putSerializable("data", info);

			this.loginHandler.sendMessage(msg);

		} catch (ServiceException se) {
			msg.what = 6;
			bundle.putString("msg", se.getMessage());
			this.loginHandler.sendMessage(msg);
		} catch (Exception e) {
			Log.e(TAG, "" + e.getMessage());

			msg.what = 5;
			this.loginHandler.sendMessage(msg);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_register_mobile);

		this.actionBar = getSupportActionBar();
		this.actionBar.setDisplayHomeAsUpEnabled(true);

		this.mobileEdit = (EditText) findViewById(R.id.txtMobile);
		this.passwordEdit = (EditText) findViewById(R.id.txtPassword);
		this.codeEdit = (EditText) findViewById(R.id.txtCode);
		this.sendCodeButton = (Button) findViewById(R.id.btnSendCode);

		// Null when the caller passed no parcelable under "intent"; goToRegisterId then puts a
		// marker string in its place.
		this.entryIntent = getIntent().getParcelableExtra("intent");

		sendCodeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				requestCode();
			}

		});

		this.nextButton = (Button) findViewById(R.id.btnNext);
		this.nextButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				submit();
			}

		});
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
