/*
 * Collects a bank, a card number and a mobile number, sends an SMS verification code and submits a
 * bank card binding. onCreate takes the holder's name and ID from intent extras or the session
 * user, wires the listeners and starts loadBankTask on a new thread. loadBankCards and
 * loadUserInfo post their results to loadHandler, while requestSmsCode stores verifyToken and
 * posts to sendCodeHandler. submitBindCard runs SubmitTask with a handler built for that call.
 * bankCode comes from onSelected and verifyToken from requestSmsCode; validateInput refuses to
 * submit without the token, and sendSmsCode clears it before each new request.
 */
package com.talvenix.mobile.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.BankAgreement;
import com.talvenix.mobile.BankSearchListener;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.UserInfo;
import com.talvenix.mobile.request.AccountInfoRequest;
import com.talvenix.mobile.request.BankCardService;
import com.talvenix.mobile.request.BindCardService;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;

public class AddBank2Activity extends BaseActionBarActivity implements BankSearchListener {

	static final String TAG = AddBank2Activity.class.getSimpleName();
	
	View loadingView;
	Button bankButton;
	Button sendCodeButton;
	Button agreeButton;
	private TextView nameText;
	private EditText bankCardEdit;
	private EditText mobileEdit;
	EditText smsCodeEdit;
	private ActionBar actionBar;
	private CheckBox agreementCheckBox;
	/**
	 * Set only by onSelected; sendSmsCode refuses to run while it is empty.
	 */
	String bankCode;
	/**
	 * Token returned when the SMS request succeeds; it is null until then and reset by every new
	 * send.
	 */
	String verifyToken;
	/**
	 * Caller name from the "from" extra; the skip menu item is shown only when it equals
	 * RegisterActivity's simple name.
	 */
	String source;
	Intent originalIntent;
	UserInfo userInfo;
	ArrayList cardList = null;
	
	private String userName;
	private String idNo;
	
	private Runnable loadBankTask = new LoadBankCardsTask(this);
	private Handler loadHandler = new Handler(new LoadBankCardsCallback(this));
	private Runnable sendCodeTask = new SendSmsTask(this);
	private Handler sendCodeHandler = new Handler(new SendSmsCallback(this));
	int state;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_add_bank2);

		source = getIntent().getStringExtra("from");
		originalIntent = getIntent().getParcelableExtra("intent");
		// An empty or missing "name" extra falls back to the session user's name; idNo does the
		// same with the "idno" extra.
		userName = StringUtils.isEmpty(getIntent().getStringExtra("name")) ? AppSession.getInstance().getUser().getName() : getIntent().getStringExtra("name");
		idNo = StringUtils.isEmpty(getIntent().getStringExtra("idno")) ? AppSession.getInstance().getUser().getIdNo() : getIntent().getStringExtra("idno");
				
		loadingView = ViewUtils.createLoadingView(this);

		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		bankButton = (Button) findViewById(R.id.btnBank);
		nameText = (TextView)findViewById(R.id.textName);
		nameText.setText(userName);
		bankCardEdit = (EditText) findViewById(R.id.txtBankAcco);
		mobileEdit = (EditText) findViewById(R.id.txtMobile);
		smsCodeEdit = (EditText) findViewById(R.id.txtCode);
		sendCodeButton = (Button) findViewById(R.id.btnSendCode);
		agreementCheckBox = (CheckBox) findViewById(R.id.chkAgreement);

		// select bank
		bankButton.setOnClickListener(new BankClickListener(this));

		// send sms code
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));

		// agreeButton
		agreeButton = (Button)findViewById(R.id.btnAgree);
		// The agree button starts disabled, with a grey background.
		agreeButton.setEnabled(false);
		agreeButton.setBackgroundColor(getResources().getColor(R.color.text_gray));
		agreeButton.setOnClickListener(new AgreeClickListener(this));

		// agreement
		TextView agreementText = (TextView)findViewById(R.id.lblAgreement);
		agreementText.setOnClickListener(new AgreementClickListener(this));
		
		// The bank list starts loading at once on a worker thread.
		new Thread(loadBankTask).start();
	}

	final boolean loadBankCards()
	{
		boolean succeeded = true;

		Message msg = new Message();
		Bundle bundle = new Bundle();
		msg.setData(bundle);

		BankCardService service = new BankCardService();
		try {
			ArrayList result = service.getBankList();
			// Code 1 carries the bank list under "data", code 6 carries the service's message text
			// under "msg", and code 5 carries nothing.
			msg.what = 1;
			bundle.putSerializable("data", result);
			loadHandler.sendMessage(msg);
		}
		catch (ServiceException se) {
			msg.what = 6; // error
			bundle.putString("msg", se.getMessage());
			loadHandler.sendMessage(msg);
			return false;
		}
		catch (Exception e) {
			Log.e(TAG, "" + e.getMessage());
			msg.what = 5; // error
			loadHandler.sendMessage(msg);
			succeeded = false;
		}

		return succeeded;
	}
  	
	final boolean loadUserInfo()
	{
		boolean succeeded = true;

		Message msg = new Message();
		Bundle bundle = new Bundle();
		msg.setData(bundle);

		AccountInfoRequest service = new AccountInfoRequest();
		try {
			UserInfo user = service.execute();
			// Code 2 carries the user under "data". Here a ServiceException is stored whole under
			// its class's simple name, not as the "msg" string that loadBankCards uses, so the
			// code 6 payload depends on which method sent it.
			msg.what = 2;
			bundle.putSerializable("data", user);
			loadHandler.sendMessage(msg);
		}
		catch (ServiceException pe){
			msg.what = 6; // error
			bundle.putSerializable(ServiceException.class.getSimpleName(), pe);
			loadHandler.sendMessage(msg);
			succeeded = false;
		}
		catch (Exception e) {
			Log.e(TAG, "" + e.getMessage());
			msg.what = 5; // error
			loadHandler.sendMessage(msg);
			succeeded = false;
		}

		return succeeded;
	}
      
	/**
	 * validate input
	 * @return
	 */
	private boolean validateInput() 
	{
		// A card number of 10 characters or fewer is refused: a 10-digit entry fails and an
		// 11-digit one passes. The checks run in order, and only the first failing one shows a
		// toast.
		if (StringUtils.isEmpty(bankCardEdit.getText().toString())
				|| bankCardEdit.getText().toString().length() <= 10) {
			Toast.makeText(this, "无效的银行卡号", Toast.LENGTH_SHORT).show();
		}
		else if (StringUtils.isEmpty(mobileEdit.getText().toString())) {
			Toast.makeText(this, "无效的手机号", Toast.LENGTH_SHORT).show();
		}
		else if (StringUtils.isEmpty(smsCodeEdit.getText().toString())) {
			Toast.makeText(this, "无效的手机验证码", Toast.LENGTH_SHORT).show();
		}
		else if (StringUtils.isEmpty(verifyToken)) {
			Toast.makeText(this, "手机验证未通过", Toast.LENGTH_SHORT).show();
		}
		else if (!agreementCheckBox.isChecked()) {
			Toast.makeText(this, "请勾选并同意协议", Toast.LENGTH_SHORT).show();
		}
		else {
			return true;
		}

		return false;
	}

	/**
	 * submit the input bank card
	 */
	final void submitBindCard()
	{
		if (validateInput()) {
			// The busy dialog and a handler for this submit are built on each call and passed to
			// SubmitCallback and SubmitTask.
			final ProgressDialog busyView = ProgressDialog.show(this, null, null);
			busyView.setContentView(R.layout.view_busy);

			Handler h = new Handler(new SubmitCallback(this, busyView));
			new Thread(new SubmitTask(this, h)).start();
		}
	}

	/**
	 * send sms code when clicking
	 */
	final void sendSmsCode() 
	{
		// Needs a chosen bank, a card number and a mobile number, checked in that order. Unlike
		// validateInput, this check applies no length rule to the card number.
		if (StringUtils.isEmpty(bankCode)) {
			Toast.makeText(this, "请选择银行！", Toast.LENGTH_SHORT).show();
		}
		else if (StringUtils.isEmpty(bankCardEdit.getText().toString())) {
			bankCardEdit.requestFocus();
			Toast.makeText(this, "银行卡号不能为空！", Toast.LENGTH_SHORT).show();
		}
		else if (StringUtils.isEmpty(mobileEdit.getText().toString())) {
			mobileEdit.requestFocus();
			Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
		}
		else {
			// close keyboard
			ViewUtils.hideKeyboard(getWindow(), this);
			// The button is disabled and greyed before the request, so further taps do nothing
			// while it stays disabled.
			sendCodeButton.setEnabled(false);
			sendCodeButton.setBackgroundColor(getResources().getColor(R.color.text_gray));
			// Clearing the token means a code from an earlier send cannot be submitted once a new
			// send has been requested.
			verifyToken = null;
			
			new Thread(sendCodeTask).start();
		}
	}
	
	final void requestSmsCode()
	{
		Message msg = new Message();
        Bundle bundle = new Bundle();
        msg.setData(bundle);
        
        String mobile = mobileEdit.getText().toString();
        String bankAcco = bankCardEdit.getText().toString();
        
        // The holder name and ID chosen in onCreate go into the binding request, together with the
        // selected bank and the typed card and mobile numbers.
        BindCardService service = new BindCardService(bankCode, bankAcco, mobile, userName, idNo);
        try {
        	// verifyToken is assigned on the calling thread before code 1 is posted.
        	verifyToken = service.execute();
			msg.what = 1;
			sendCodeHandler.sendMessage(msg);
		}
        catch (ServiceException se) {
        	// A ServiceException sends its message as "msg" with code 6. Any other failure sends
        	// code 5 with no data and leaves verifyToken null.
        	msg.what = 6; // error
    		bundle.putString("msg", se.getMessage());
    		sendCodeHandler.sendMessage(msg);
    		return;
        }
        catch (Exception e) {
        	Log.e(TAG, "" + e.getMessage());
        	msg.what = 5; // error
    		sendCodeHandler.sendMessage(msg);
		}
	}
	
    @Override
    public void onSelected(String type, String code, String value) { 
        if (BankAgreement.class.getSimpleName().equals(type)) {
        	// value must contain a blank line, and the button shows only the text before it: "Bank
        	// A\n\ndaily limit" shows "Bank A". Selections of any other type are ignored.
        	bankButton.setText(value.substring(0, value.indexOf("\n\n")));
        	bankCode = code;
        }
    }

	/**
	 * Built with no Looper argument, so it posts to the thread that created the activity.
	 */
	Handler mainHandler = new Handler();
	
	Runnable timerTask = new CountdownTask(this);
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add_bank, menu);
		if (!RegisterActivity.class.getSimpleName().equals(source)) {
			menu.findItem(R.id.action_skip).setVisible(false); // hide the skip item
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home: 	
			// Home-as-up uses the default back behaviour.
			super.onBackPressed();	 
			break;
		case R.id.action_skip: // skip	
			// Skip goes straight to RegisterResultActivity, forwards the "from" and "intent"
			// extras it was given, and finishes this screen.
			Intent intent = new Intent(this, RegisterResultActivity.class);
			intent.putExtra("from", source);
			intent.putExtra("intent", originalIntent);
			startActivity(intent);
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		com.tencent.stat.i.b(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		com.tencent.stat.i.a(this);
	}

}
