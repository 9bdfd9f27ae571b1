/*
 * Gathers credentials and runs the login on a worker thread. username is seeded from AccountUtils
 * and checked by validateInput, while the password is checked by ViewUtils against passwordEdit.
 * login validates, shows a busy dialog and starts loginRunnable, with results delivered to
 * resultHandler, whose callback is handed this activity. resultIntent is passed on to
 * registration, and a registration that returns 1 closes this screen as well.
 */
package com.talvenix.mobile.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvenix.mobile.R;
import com.talvenix.mobile.message.XGPushMsgReceiver;
import com.talvenix.mobile.util.AccountUtils;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.ViewUtils;

public class LoginActivity extends ActionBarActivity {

	static final String TAG = LoginActivity.class.getSimpleName();

	EditText passwordEdit;
	CheckBox rememberCheck,autoLoginCheck;
	private Button loginButton, registerButton, forgotButton;
	ActionBar actionBar;
	ImageView logoView;
	ProgressDialog progressDialog;

	/**
	 * Holds the raw saved value rather than the field's display text. The watcher attached in
	 * onCreate is handed this activity.
	 */
	String username;
	Intent resultIntent;

	private Runnable loginRunnable = new LoginTask(this);
	Handler resultHandler =  new Handler(new LoginResultCallback(this));
	
	final void login(){
		if(validateInput()){
			progressDialog = ProgressDialog.show(this, null, null);
			progressDialog.setContentView(R.layout.view_busy);
			new Thread(loginRunnable).start();
		}
	}
	
	private boolean validateInput() {
		boolean result = false;
		
		if(StringUtils.isEmpty(username)){
			// An empty username is reported here. The empty branch below shows nothing itself, so
			// any message for a bad password can only come from validatePassword.
			Toast.makeText(this, getResources().getString(R.string.username_required), Toast.LENGTH_SHORT).show();
		}else if(!ViewUtils.validatePassword(this, passwordEdit)){
		}else{
			result = true;
		}
		
		return result;
	}

	final String getDeviceToken(){
		String token = XGPushMsgReceiver.deviceToken;
		if(StringUtils.isEmpty(token))
			token = "untoken@" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		return token;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the registration screen opened from the options menu.
		if(requestCode ==1){
			if(resultCode == 1){
				finish();
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// The result code 4 is set before the superclass finishes the activity, so the caller
		// receives it.
		setResult(4);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		resultIntent = (Intent) this.getIntent().getParcelableExtra("intent");
		
		actionBar = this.getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		logoView = (ImageView) this.findViewById(R.id.imgLogo);
		
		EditText usernameEdit = (EditText) this.findViewById(R.id.txtAccount);
		username = AccountUtils.getSavedUsername(this);
		if(!StringUtils.isEmpty(username))
			usernameEdit.getText().append(StringUtils.toDisplayText(username));
		usernameEdit.addTextChangedListener(new AccountTextWatcher(this));
		
		passwordEdit = (EditText) this.findViewById(R.id.txtPassword);
		passwordEdit.setOnEditorActionListener(new PasswordEditorActionListener(this));

		rememberCheck = (CheckBox) this.findViewById(R.id.chkRemember);
		autoLoginCheck = (CheckBox) this.findViewById(R.id.chkAutoLogin);
		autoLoginCheck.setOnCheckedChangeListener(new AutoLoginCheckedListener(this));
		forgotButton = (Button) this.findViewById(R.id.btnForgotPassword);
		forgotButton.setOnClickListener(new ForgotPasswordClickListener(this));
		
		loginButton = (Button) this.findViewById(R.id.btnLogin);
		loginButton.setOnClickListener(new LoginClickListener(this));
		
		registerButton = (Button) this.findViewById(R.id.btnRegister);
		registerButton.setOnClickListener(new RegisterClickListener(this));
		/*The layout listener is attached to the content view rather than the root view.*/
		final View topView = this.findViewById(android.R.id.content);
		// The listener gets topView so it can inspect the content view's layout each time it
		// changes.
		topView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, topView));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result =true;
		switch (item.getItemId()) {
		case R.id.action_register:
			Intent registerIntent = new Intent(this, RegisterMobileActivity.class);
			// resultIntent may be null here when this screen was opened without an "intent" extra.
			registerIntent.putExtra("intent", resultIntent);
			this.startActivityForResult(registerIntent, 1);
			break;
		case android.R.id.home:
			// Up calls the superclass directly, so it skips the setResult(4) done by this class's
			// onBackPressed.
			super.onBackPressed();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
}
