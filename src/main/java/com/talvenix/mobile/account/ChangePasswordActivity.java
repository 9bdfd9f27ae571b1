/*
 * Changes the login password. The confirm button and the keyboard's Go action on the new-password
 * field both call startChange, which checks both fields, shows a busy dialog and runs
 * doChangePassword on a worker thread. The result comes back to handler on the main thread, which
 * closes the dialog and, on success, saves the new password in AppSession and closes the screen.
 * The checkbox toggles whether the new password is visible.
 */
package com.talvenix.mobile.account;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.request.ChangePasswordRequest;
import com.talvenix.mobile.util.ViewUtils;

/**
 * 更改密码.
 */
public class ChangePasswordActivity extends BaseActionBarActivity {

	static final String TAG = ChangePasswordActivity.class.getSimpleName();

	EditText oldPasswordInput;
	EditText newPasswordInput;
	private CheckBox showPasswordCheck;
	private Button confirmButton;
	private ActionBar actionBar;

	/**
	 * Created in startChange and dismissed by handler; each request gets a new one.
	 */
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);


		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		oldPasswordInput = (EditText) findViewById(R.id.txtOldPassword);
		newPasswordInput = (EditText) findViewById(R.id.txtNewPassword);
		newPasswordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView view, int actionId,
					KeyEvent event) {
				// Only the Go action starts a change; other actions are left to default handling.
				if (actionId == EditorInfo.IME_ACTION_GO) {
					startChange();
					return true;
				}
				return false;
			}
		});
		showPasswordCheck = (CheckBox) findViewById(R.id.chkShowPassword);
		showPasswordCheck
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Only the new-password field changes input type; the old password stays
						// masked.
						if (isChecked) {
							showPasswordCheck.setText(getResources().getString(R.string.label_hide_password));
							newPasswordInput
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
						} else {
							showPasswordCheck.setText(getResources().getString(R.string.label_show_password));
							newPasswordInput
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_PASSWORD);
						}
					}
				});

		confirmButton = (Button) findViewById(R.id.btnOK);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startChange();
			}
		});
	}

	/**
	 * 启动修改密码流程.
	 */
	final void startChange() {
		if (validateInputs() == false)
			return;

		progressDialog = ProgressDialog.show(
				ChangePasswordActivity.this, null, null);
		progressDialog.setContentView(R.layout.view_busy);

		new Thread(changeTask).start();
	}

	private boolean validateInputs() {
		// Short-circuits, so when the old password is empty the new field is not checked.
		return (ViewUtils.checkNotEmpty(this, oldPasswordInput) && ViewUtils.checkNotEmpty(this,
				newPasswordInput));
	}

	private Runnable changeTask = new Runnable() {
		public void run() {
			doChangePassword();
		}
	};

	/**
	 * Runs on the worker thread and reports what 1 on success, or what 5 with the exception stored
	 * under its class name.
	 */
	final void doChangePassword() {
		Message msg = new Message();
		Bundle dataMap = new Bundle();
		msg.setData(dataMap);

		String oldPassword = oldPasswordInput
				.getText().toString();
		String newPassword = newPasswordInput
				.getText().toString();
		ChangePasswordRequest request = new ChangePasswordRequest(oldPassword,
				newPassword);
		try {
			request.execute();
			msg.what = 1;
			handler.sendMessage(msg);
		} catch (Exception ex) {
			Log.e(TAG, "" + ex.getMessage());
			msg.what = 5;
			dataMap.putSerializable(Exception.class.getSimpleName(), ex);
			handler.sendMessage(msg);
		}
	}

	private Handler handler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			progressDialog.dismiss(); // 消失对话框

			Bundle bundle = msg.getData();
			switch (msg.what) {
			case 1:
				// After success the session password is set from the new-password field's current
				// text.
				AppSession.getInstance().setPassword(newPasswordInput.getText().toString());
				Toast.makeText(ChangePasswordActivity.this, "修改密码成功",
						Toast.LENGTH_LONG).show();
				finish();
				break;
			case 5:
				// On failure the screen stays open with the inputs intact, so the user can try
				// again.
				ViewUtils.showDefaultDialog(
						ChangePasswordActivity.this, (Exception) bundle
								.getSerializable(Exception.class.getSimpleName()));
				break;
			default:
				break;
			}

			return false;
		}
	});

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
}
