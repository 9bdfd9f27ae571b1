/*
 * Binds a mobile number to the account through an SMS verification code. onCreate loads the user's
 * info on a worker thread; sending a code and submitting the form each start their own Thread.
 * Every worker reports through a Handler made at field initialisation, which runs its callback on
 * the UI thread: what=1 or 2 for success, 6 for a ServiceException carrying "msg", and 5 for other
 * errors. userInfo must be loaded before a code is requested or submitted, because both workers
 * read it.
 */
package com.talvenix.mobile.account;

import android.app.ProgressDialog;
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
import com.talvenix.mobile.request.AccountInfoRequest;
import com.talvenix.mobile.request.SmsCodeApi;
import com.talvenix.mobile.request.VerifyCodeApi;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.ViewUtils;

public class VerifyMobileActivity extends BaseActionBarActivity {
	static final String className=VerifyMobileActivity.class.getSimpleName();
	
	UserInfo userInfo;
	
	/**
	 * Seconds left for the countdown that VerifyMobileCountdownTask drives through countdownHandler.
	 */
	int countdown;
	Button sendCodeButton;
	Button nextButton;
	
	Handler countdownHandler=new Handler();
	Runnable countdownRunnable=new VerifyMobileCountdownTask(this);
	
	/**
	 * Kept as a field so the verify result callback can reach the dialog opened in submitMobile.
	 */
	ProgressDialog busyDialog;
	
	private ActionBar actionBar;
	
	EditText mobileInput;
	private EditText codeInput;
	
	private Runnable loadUserRunnable=new LoadUserInfoTask(this);
	private Handler userInfoHandler=new Handler(new UserInfoResultCallback(this));
	
	private Runnable bindRunnable=new VerifyTask(this);
	private Runnable sendCodeRunnable=new SendCodeTask(this); 
	
	private Handler sendCodeHandler=new Handler(new SendCodeResultCallback(this));
	private Handler bindHandler=new Handler(new VerifyResultCallback(this));	
	
	/**
	 * Package-visible wrapper so helper classes can close the page.
	 */
	final void finishPage(){
    	finish();
	}
		
	final void sendVerifyCode(){
		if(userInfo==null){
			Toast.makeText(this, "无法获取用户信息，请尝试退出后重新进入！", Toast.LENGTH_SHORT).show();
		}else if(StringUtils.isEmpty(mobileInput.getText().toString())){
			mobileInput.requestFocus();
			Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
		}else{
			ViewUtils.hideSoftInput(getWindow(), this);
			
			// The button is disabled before the request starts so repeated taps do not send more
			// codes; nothing in this class enables it again.
			sendCodeButton.setEnabled(false);
			sendCodeButton.setBackgroundColor(getResources().getColor(R.color.text_gray));
			
			Thread th=new Thread(sendCodeRunnable);
			
			th.start();
		}
	}
	
	final void submitMobile(){
		if(validateForm()){
			busyDialog=ProgressDialog.show(this, null, null);
			busyDialog.setContentView(R.layout.view_busy);
			
			ViewUtils.hideSoftInput(getWindow(), this);
			
			// Disabled so that a second tap cannot start a second verification thread while one is
			// running.
			nextButton.setEnabled(false);
			
			Thread th=new Thread(bindRunnable);
			
			th.start();
		}
	}

	private boolean validateForm(){
		boolean isValid=false;
		
		// Blocks submission until loadUserInfo has delivered a user, because bindMobile reads
		// userInfo.
		if(userInfo==null){
			isValid=false;
			Toast.makeText(this, "无法获取用户信息，请尝试退出后重新进入！", Toast.LENGTH_SHORT).show();
		}else if(StringUtils.isEmpty(mobileInput.getText().toString())){
			isValid=false;
			
			mobileInput.requestFocus();
			Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
		}else if(StringUtils.isEmpty(codeInput.getText().toString())){
			isValid=false;
			
			codeInput.requestFocus();
			Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
		}else{
			isValid=true;
		}
		
		return isValid;
	}
	
	/**绑定手机号码*/
	final void bindMobile(){
		Message msg=new Message();
		Bundle data=new Bundle();
		
		msg.setData(data);
		
		// Runs on a worker thread, yet it reads the EditText contents directly.
		String mobile=mobileInput.getText().toString();
		
		//如果用户未修改手机号码，使用用户账号
		if(mobile.equals(StringUtils.mask(userInfo.getMobile()))){
			mobile=userInfo.getMobile();
		}
		
		String code=codeInput.getText().toString();
		
		String sessionId=AppSession.getInstance().getSessionId();
		
		VerifyCodeApi verifyCodeApi=new VerifyCodeApi(mobile,code,"003",sessionId);
		try {			
			verifyCodeApi.execute();
			msg.what=2;
			
			bindHandler.sendMessage(msg);
		} catch (ServiceException e) {	
			msg.what=6;
			data.putString("msg", e.getMessage());
			bindHandler.sendMessage(msg);
		}catch(Exception e){
			// Concatenating with "" turns a null exception message into the string "null", so a
			// message string is always logged.
			Log.e(className,""+e.getMessage());
			msg.what=5;
			bindHandler.sendMessage(msg);
		}
	}
	
	/** 加载用户信息数据 */
	final boolean loadUserInfo(){
		Log.d(className, "loadUserInfo...");
		
		boolean isOk=true;
		
		Message msg=new Message();
		Bundle data=new Bundle();
		
		msg.setData(data);
		
		AccountInfoRequest request=new AccountInfoRequest();
		try {
				UserInfo userInfo=request.fetchUserInfo();	
				// what=1 carries the fetched UserInfo under "data"; a failure sends what=5 with
				// the exception under "Exception" and returns false.
				msg.what=1;
				data.putSerializable("data", userInfo);
				
				userInfoHandler.sendMessage(msg);
		} catch (Exception e) {
			isOk=false;
			
			Log.e(className, "loadUserInfo error",e);
			msg.what=5;
			data.putSerializable(Exception.class.getSimpleName(),e);
			
			userInfoHandler.sendMessage(msg);
		}
		
		return isOk;
	}
	
	/** 请求发送验证码 */
	final void requestSendCode(){
		Message msg=new Message();
		Bundle data=new Bundle();
		
		msg.setData(data);
		
		String mobile=mobileInput.getText().toString();
		
		//如果用户未修改手机号码，使用用户账号
		if(mobile.equals(StringUtils.mask(userInfo.getMobile()))){
			mobile=userInfo.getMobile();
		}
		
		// Uses the same "003" value and masked-number substitution as bindMobile, so the code is
		// requested for the same number that is later verified.
		SmsCodeApi api=new SmsCodeApi(mobile,"003");
		try {			
			api.execute();
			msg.what=1;
			
			sendCodeHandler.sendMessage(msg);
		} catch (ServiceException e) {	
			msg.what=6;
			data.putString("msg", e.getMessage());
			sendCodeHandler.sendMessage(msg);
		}catch(Exception e){
			Log.e(className,""+e.getMessage());
			msg.what=5;
			sendCodeHandler.sendMessage(msg);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_verify_mobile);
		
		actionBar=getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		mobileInput=(EditText)findViewById(R.id.txtMobile);
		codeInput=(EditText)findViewById(R.id.txtCode);
		
		sendCodeButton=(Button)findViewById(R.id.btnSendCode);
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		
		nextButton=(Button)findViewById(R.id.btnNext);
		nextButton.setOnClickListener(new NextClickListener(this));
		
		//开始加载用户信息
		Thread th=new Thread(loadUserRunnable);		
		th.start();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
