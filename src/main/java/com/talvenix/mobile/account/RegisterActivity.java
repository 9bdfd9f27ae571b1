/*
 * Registers a new account. The register button validates the form on the main thread, then runs
 * the request on a worker thread, which reports back through handler. doRegister builds a
 * RegisterRequest from the four fields, an empty recommendation code and the app_from string as
 * the source channel, then posts the outcome as a message. On success, onRegisterSuccess stores
 * the user in AppSession, sets the result for the caller and opens AddBankActivity.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.UserInfo;
import com.talvenix.mobile.request.RegisterRequest;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.ViewUtils;

/**
 * 账户注册
 * 
 */
public class RegisterActivity extends BaseActionBarActivity {

	static final String TAG = RegisterActivity.class.getSimpleName();

	private ActionBar actionBar;
	private EditText nameEdit;
	private EditText idNoEdit;
	private EditText passwordEdit;
	private EditText mobileEdit;
	Button registerButton;

	private Runnable registerRunnable = new RegisterRunnable(this);
	private Handler handler = new Handler(new RegisterMessageCallback(this));

	
	/**
	 * The session is marked logged in and given the user id and token before the bank screen
	 * starts. setResult(1) comes before finish(), so the caller receives resultCode 1.
	 */
	final void onRegisterSuccess(UserInfo userInfo) {
		AppSession.getInstance().setLoggedIn(true);
		AppSession.getInstance().setUserId(userInfo.getUserId());
		AppSession.getInstance().setToken(userInfo.getToken());

		// add a bank automatically
		Intent intent = new Intent(this, AddBankActivity.class);
		// The value of the "from" extra is the string "RegisterActivity".
		intent.putExtra("from", RegisterActivity.class.getSimpleName());
		// 通知调用方注册成功
		setResult(1);
		startActivity(intent);
		this.finish();
	}
	
	final void attemptRegister() {
		// validate name/idNo/password/mobile
		if (validateInput()) {
			// The button is disabled before the thread starts, so a second tap cannot launch
			// another request while one is running.
			registerButton.setEnabled(false);
			new Thread(registerRunnable).start();
		}
	}

	/**
	 * Checks name, ID number, password and mobile in that order and stops at the first failure,
	 * focusing that field. It returns true only when all four pass. For example, with an empty
	 * name and an empty mobile, only the name message appears.
	 */
	private boolean validateInput() {
		boolean result = false;
		if (StringUtils.isEmpty(nameEdit.getText().toString())) {
			nameEdit.requestFocus();
			Toast.makeText(this, "姓名不能为空！", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmpty(idNoEdit.getText().toString())) {
			idNoEdit.requestFocus();
			Toast.makeText(this, "身份证号不能为空！", Toast.LENGTH_SHORT).show();
		} else if (ViewUtils.checkLoginPassword(this, passwordEdit)) {
			if (StringUtils.isEmpty(mobileEdit.getText().toString())) {
				mobileEdit.requestFocus();
				Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
			} else {
				result = true;
			}
		}
		return result;
	}
	
	final void doRegister() {
		Message msg = new Message();
		Bundle data = new Bundle();
		msg.setData(data);

		String appFrom = getResources().getString(R.string.app_from);
		String name = nameEdit.getText().toString();
		String idNo = idNoEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		String mobile = mobileEdit.getText().toString();
		// The recommendation code is always empty, and the source channel is the app_from string
		// resource.
		String recomCode = "";
		String sourceChannel = appFrom;
		
		RegisterRequest request = new RegisterRequest(name, idNo, password,
				mobile, recomCode, sourceChannel);
		try {
			UserInfo userInfo = request.execute();
			// Message what 1 carries the UserInfo under "data".
			msg.what = 1;
			data.putSerializable("data", userInfo);
			handler.sendMessage(msg);
		} catch (ServiceException e) {
			msg.what = 6;
			data.putString("msg", e.getMessage());
			handler.sendMessage(msg);
		} catch (Exception e) {
			Log.e(TAG, "" + e.getMessage());
			msg.what = 5;
			handler.sendMessage(msg);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		nameEdit = (EditText) findViewById(R.id.txtName);
		idNoEdit = (EditText) findViewById(R.id.txtIdNo);
		passwordEdit = (EditText) findViewById(R.id.txtPassword);
		mobileEdit = (EditText) findViewById(R.id.txtMobile);
		registerButton = (Button) findViewById(R.id.btnRegister);
		registerButton.setOnClickListener(new RegisterClickListener(this));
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
}
