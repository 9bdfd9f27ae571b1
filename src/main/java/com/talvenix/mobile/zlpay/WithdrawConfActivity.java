/*
 * Shows the fund, payee and amount passed from WithdrawActivity, with the amount in figures and in
 * Chinese uppercase, then asks for the trading password and submits the withdrawal. submit
 * validates the password, hides the keyboard, shows busyDialog and starts submitTask on a new
 * thread. doSubmit builds the request and posts to resultHandler code 1 with the TradeResult, code
 * 6 with a service message, or code 5. openResult then forwards everything to
 * WithdrawResultActivity. onClick on a dialog finishes this screen only when closeOnDismiss is
 * set.
 */
package com.talvenix.mobile.zlpay;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.TradeResult;
import com.talvenix.mobile.request.WithdrawRequest;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.ViewUtils;

/**
 * 取现Activity
 */
public class WithdrawConfActivity extends BaseActionBarActivity implements DialogInterface.OnClickListener {
	
	static final String TAG = WithdrawConfActivity.class.getSimpleName();
	
	/**
	 * ProgressDialog
	 */
	ProgressDialog busyDialog;
	
	/**
	 * ActionBar
	 */
	private ActionBar actionBar;
	
	/**
	 * 基金代码
	 */
	private String fundCode;
	/**
	 * 基金名称
	 */
	private String fundName;
	/**
	 * 取现金额
	 */
	private double amount;
	/**
	 * PAYNAME
	 */
	private String payName;
	/**
	 * TA交易帐号
	 */
	private String tradeAccount;
	
	/**
	 * 交易密码
	 */
	private EditText passwordInput;
	
	/**
	 * Read by onClick: when true, dismissing a dialog also finishes the activity. It is false by
	 * default.
	 */
	boolean closeOnDismiss;
	
	/**
	 * 提交交易
	 */
	Button confirmButton;
	
	/**
	 * Task to submit transaction
	 */
	private Runnable submitTask = new SubmitTask(this);
	/**
	 * Handler
	 */
	private Handler resultHandler = new Handler(new ConfHandlerCallback(this));
	
	/**
	 * 打开交易结果
	 */
	final void openResult(TradeResult result){
		Intent intent = new Intent(this, WithdrawResultActivity.class);
		intent.putExtra("suggest_text_2", fundCode);
		intent.putExtra("suggest_text_1", fundName);
		intent.putExtra("subamt", amount);
		intent.putExtra("payname", payName);
		intent.putExtra("tradeacco", tradeAccount);
		// The TradeResult is keyed by its simple class name, the same key WithdrawResultActivity
		// uses to read it back.
		intent.putExtra(TradeResult.class.getSimpleName(), result);
		
		// Result code 1 tells WithdrawActivity, which started this screen with request code 1, to
		// finish as well, so only the result screen remains.
		setResult(1);
		startActivity(intent);
		finish();
	}
	
	/**
	 * 提交
	 */
	final void submit(){
		if (validatePassword()) {
			// hidesoft keyboard
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
			
			// The progress dialog gets the busy layout as its content, in place of the title and
			// message, which are both passed as null.
			busyDialog = ProgressDialog.show(this, null, null);
			busyDialog.setContentView(getLayoutInflater().inflate(R.layout.view_busy, null));
			// The request runs off the main thread, and its outcome returns through resultHandler.
			new Thread(submitTask).start();
		}
	}
	
	/**
	 * 验证密码
	 */
	private boolean validatePassword(){
		return ViewUtils.validatePassword(this, passwordInput);
	}
	
	final void doSubmit(){
		Message msg = new Message();
		Bundle data = new Bundle();
		msg.setData(data);
		// The password is read from the field at submit time and sent with the trade account, fund
		// code and amount received in the intent.
		String pwd = passwordInput.getText().toString();
		WithdrawRequest req = new WithdrawRequest(pwd, tradeAccount, fundCode, amount);
		try {
			TradeResult result = req.submit();
			msg.what = 1;
			data.putSerializable("data", result);
			resultHandler.sendMessage(msg);
		} catch(ServiceException se){
			msg.what = 6;
			data.putString("msg", se.getMessage());
			resultHandler.sendMessage(msg);
		} catch (Exception e) {
			Log.e(TAG, "" + e.getMessage());
			msg.what = 5;
			resultHandler.sendMessage(msg);
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed in every case; the activity finishes only when closeOnDismiss is
		// set.
		dialog.dismiss();
		if(closeOnDismiss){
			this.finish();
		}
	}
	
	/*
	 * Called when the activity is first created. 
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_conf);
		
		fundCode = getIntent().getStringExtra("suggest_text_2");
		fundName = getIntent().getStringExtra("suggest_text_1");
		tradeAccount = getIntent().getStringExtra("tradeacco");
		payName = getIntent().getStringExtra("payname");
		// A missing amount extra falls back to 0, which is then displayed and later submitted as
		// that value.
		amount = getIntent().getDoubleExtra("subamt", 0);
		
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		TextView view = (TextView) findViewById(R.id.lblFundName);
		view.setText(fundName);
		view = (TextView) findViewById(R.id.lblRedTo);
		view.setText(payName);
		view = (TextView) findViewById(R.id.lblAmount);
		view.setText(MoneyFormat.format(amount));
		view = (TextView) findViewById(R.id.lblAmtUppercase);
		view.setText(MoneyFormat.toChineseUppercase(amount));

		passwordInput = (EditText) findViewById(R.id.txtPassword);
		
		confirmButton = (Button) findViewById(R.id.btnConfirm);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}
}
