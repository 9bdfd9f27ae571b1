/*
 * Confirms a deposit: shows the fund, pay account and amount passed in by DepositActivity, asks
 * for the trade password and submits the order. submit validates the password, hides the keyboard,
 * shows a busy dialog and starts submitTask on a new thread. submitOrder posts its outcome to a
 * handler on the activity's own thread, read by SubmitHandlerCallback. On success openResult
 * forwards everything to DepositResultActivity and returns result 1, which closes DepositActivity
 * as well.
 */
package com.talvenix.mobile.zlpay;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.talvenix.mobile.service.DepositSubmitService;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.ViewUtils;

public class DepositConfActivity extends BaseActionBarActivity implements
		DialogInterface.OnClickListener {

	static final String TAG = DepositConfActivity.class.getSimpleName();

	ProgressDialog busyDialog;
	private EditText passwordInput;

	private String fundCode;
	private String fundName;
	private String tradeAccount;
	private String payName;
	private double amount;

	private ActionBar actionBar;

	/**
	 * Read in onClick to decide whether dismissing a dialog also closes this screen.
	 */
	boolean completed = false;
	Button confirmButton;

	private Runnable submitTask = new SubmitRunnable(this);
	private Handler handler = new Handler(new SubmitHandlerCallback(this));

	/**
	 * setResult(1) must come before finish so DepositActivity receives it and finishes too. The
	 * TradeResult goes under its simple class name, the key DepositResultActivity reads.
	 */
	final void openResult(TradeResult result) {
		Intent intent = new Intent(this, DepositResultActivity.class);

		intent.putExtra("suggest_text_2", this.fundCode);
		intent.putExtra("suggest_text_1", this.fundName);
		intent.putExtra("subamt", amount);
		intent.putExtra("payname", this.payName);
		intent.putExtra("tradeacco", this.tradeAccount);
		intent.putExtra(TradeResult.class.getSimpleName(), result);

		setResult(1);
		this.startActivity(intent);
		finish();
	}

	final void submit() {
		if (validateInput()) {
			InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			m.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);

			// The dialog is shown with no text and then given the view_busy layout as its content.
			busyDialog = ProgressDialog.show(this, null, null);
			busyDialog.setContentView(getLayoutInflater().inflate(
					R.layout.view_busy, null));

			new Thread(submitTask).start();
		}
	}

	private boolean validateInput() {
		boolean validateResult = false;
		// The result is exactly what ViewUtils.validatePassword returns; nothing else is checked
		// here.
		if (ViewUtils.validatePassword(this, passwordInput)) {
			validateResult = true;
		}
		return validateResult;
	}

	/**
	 * Makes a blocking service call. what 1 carries the TradeResult under "data", 6 a service
	 * error text under "msg", and 5 any other failure, which is only logged.
	 */
	final void submitOrder() {
		Message message = new Message();
		Bundle bundle = new Bundle();
		message.setData(bundle);

		String password = this.passwordInput.getText().toString();

		DepositSubmitService service = new DepositSubmitService(password,
				tradeAccount, fundCode, amount);
		try {
			TradeResult submitResult = service.execute();
			message.what = 1;
			bundle.putSerializable("data", submitResult);
			handler.sendMessage(message);
		} catch (ServiceException se) {
			message.what = 6;
			bundle.putString("msg", se.getMessage());
			handler.sendMessage(message);
		} catch (Exception ex) {
			Log.e(TAG, "" + ex.getMessage());
			message.what = 5;
			handler.sendMessage(message);
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog always closes; the activity closes only after completed has been set to true.
		dialog.dismiss();
		if (completed) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deposit_conf);

		this.fundCode = this.getIntent().getStringExtra("suggest_text_2");
		this.fundName = this.getIntent().getStringExtra("suggest_text_1");
		this.tradeAccount = this.getIntent().getStringExtra("tradeacco");
		this.payName = this.getIntent().getStringExtra("payname");
		// Falls back to 0 when the "subamt" extra is missing, and that 0 is then shown and
		// submitted.
		this.amount = this.getIntent().getDoubleExtra("subamt", 0);

		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		((TextView) this.findViewById(R.id.lblFundName))
				.setText(this.fundName);
		((TextView) this.findViewById(R.id.lblPayName)).setText(this.payName);
		((TextView) this.findViewById(R.id.lblAmount)).setText(MoneyFormat
				.formatMoney(this.amount));
		((TextView) this.findViewById(R.id.lblAmtUppercase)).setText(MoneyFormat
				.toChineseUppercase(this.amount));

		passwordInput = (EditText) this.findViewById(R.id.txtPassword);

		confirmButton = (Button) this.findViewById(R.id.btnConfirm);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean retVal = true;

		switch (item.getItemId()) {
		case android.R.id.home:
			retVal = true;
			super.onBackPressed();
			break;
		default:
			retVal = super.onOptionsItemSelected(item);
			break;
		}

		return retVal;
	}
}
