package com.talvenix.mobile.trans;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.Fund;
import com.talvenix.mobile.model.TradeResult;
import com.talvenix.mobile.request.RedeemRequest;
import com.talvenix.mobile.request.RedeemToFundRequest;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.ViewUtils;

/**
 * Confirmation step of a redemption: reads the fund, quantity and optional target fund from the
 * intent, asks for the password, submits on a background thread and hands the outcome to
 * RedResultActivity.
 */
public class RedConfActivity extends BaseActionBarActivity {

	final static String logTag = RedConfActivity.class.getSimpleName();

	/**
	 * Fund being redeemed, read from the intent extra keyed by the Fund class simple name;
	 * onCreate dereferences it without a null check.
	 */
	private com.talvenix.mobile.model.Fund fund;
	/**
	 * suggestText2 non-empty means redeem into another fund (its code); suggestText1 is then the
	 * display name shown as the destination.
	 */
	private String suggestText1, suggestText2;
	/**
	 * Quantity to redeem; defaults to 0 when the intent carries no "redqty" extra.
	 */
	private double redQty;

	// Specific view fields
	private EditText passwordInput;

	Button confirmButton;

	// action bar
	private ActionBar actionBar;
	
	private LinearLayout hintPanel;
	private TextView hintLabel;

	// Transaction progress dialog
	ProgressDialog busyDialog;
	// Runnable for submit task
	private Runnable submitTask = new TransactionRunnable(this);

	// Define the Handler that receives callback messages
	private Handler resultHandler = new Handler(new ResultHandlerCallback(this));

	/**
	 * Generate and handle transaction result
	 */
	final void showResult(TradeResult tradeResult) {

		// Extra keys here must match the ones RedResultActivity reads back in its onCreate.
		Intent resultView = new Intent(this, RedResultActivity.class);

		resultView.putExtra(Fund.class.getSimpleName(), this.fund);
		resultView.putExtra("redqty", this.redQty);
		resultView.putExtra("suggest_text_2", this.suggestText2);
		resultView.putExtra("suggest_text_1", this.suggestText1);
		resultView.putExtra(TradeResult.class.getSimpleName(), tradeResult);

		//set the status OK, requested by the calling activity		
		setResult(1);

		//call the result view
		startActivity(resultView);

		//close self
		finish();
	}

	/**
	 * Submit request task
	 */
	final void submit() {
		// Nothing is sent and no dialog is shown unless the password passes validation.
		if (validatePassword()) {
			// hide keyboard
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hide the keyboard before the busy dialog appears so it does not stay over the
			// dialog.
			imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
			// show busy dialog
			busyDialog = ProgressDialog.show(this, null, null);
			busyDialog.setContentView(getLayoutInflater().inflate(R.layout.view_busy, null));
			// start background thread to submit
			new Thread(submitTask).start();
		}
	}

	/**
	 * Validator for password
	 * 
	 * @return true if password is valid.
	 */
	private boolean validatePassword() {
		return ViewUtils.validatePassword(this, this.passwordInput);
	}

	/**
	 * Runs on the background thread started by submit(); it only posts a Message, and
	 * resultHandler (built on the UI thread) does the UI work.
	 */
	final void runTransaction() {
		// initialize a message and a bundle of data
		Message msg = new Message();
		Bundle data = new Bundle();
		msg.setData(data);

		// get password
		String password = passwordInput.getText().toString();

		try {

			// Message codes posted: 1 = success with the TradeResult under "data", 6 = service
			// error with text under "msg", 5 = any other failure with no payload.
			TradeResult response = null;

			// A non-empty target fund code selects the redeem-to-fund request; null or empty falls
			// back to a plain redemption.
			if (!StringUtils.isEmpty(this.suggestText2)) {
				RedeemToFundRequest redeemToFundRequest = //
				new RedeemToFundRequest(password, //
						fund.getTradeAccount(), fund.getFundCode(), //
						this.suggestText2, this.redQty);

				response = redeemToFundRequest.execute();
			} else {
				RedeemRequest redeemRequest = //
				new RedeemRequest(password, //
						fund.getTradeAccount(), fund.getFundCode(), //
						this.redQty);

				response = redeemRequest.execute();
			}

			// message ID
			msg.what = 1;
			data.putSerializable("data", response);
			// The message is sent from the worker thread; the Handler callback runs on the thread
			// that created the Handler.
			resultHandler.sendMessage(msg);
		}
		// catch service business error
		catch (ServiceException ex) {
			// log the exception
			Log.e(logTag, "" + ex.getMessage(), ex);
			// message ID
			msg.what = 6;
			// getMessage() may be null, so the handler may receive a null "msg".
			data.putString("msg", ex.getMessage());
			resultHandler.sendMessage(msg);
		}
		// other exception
		catch (Exception ex) {
			// log the exception
			Log.e(logTag, "" + ex.getMessage(), ex);
			// message ID
			msg.what = 5;
			resultHandler.sendMessage(msg);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// set the content view
		setContentView(R.layout.activity_red_conf);

		// get fund
		this.fund = //
		(Fund) this.getIntent().getSerializableExtra(Fund.class.getSimpleName());
		// The same extra keys are forwarded unchanged to the result screen in showResult.
		this.suggestText1 = this.getIntent().getStringExtra("suggest_text_1");
		this.suggestText2 = this.getIntent().getStringExtra("suggest_text_2");

		this.redQty = this.getIntent().getDoubleExtra("redqty", 0);

		// set action bar
		actionBar = getSupportActionBar();
		// getSupportActionBar() can return null when the theme has no action bar, which would
		// throw here.
		actionBar.setDisplayHomeAsUpEnabled(true);

		// show the form header
		((TextView) this.findViewById(R.id.lblFundName)) //
		.setText(new StringBuilder() //
				.append(fund.getFundName()) //
				.append(" ") //
				.append(fund.getFundCode()) //
				.toString());

		TextView toLabel = (TextView) this.findViewById(R.id.lblRedTo);
		// The destination label uses the target fund name when redeeming into a fund, otherwise
		// the fund's own redeem-to name.
		if (!StringUtils.isEmpty(this.suggestText2)) {
			toLabel.setText(this.suggestText1);
		}
		else {
			toLabel.setText(fund.getRedeemToName());
		}
		
		hintPanel = (LinearLayout) findViewById(R.id.panHint);
		hintLabel = (TextView) findViewById(R.id.lblHint);
		hintLabel.setText(ViewUtils.getZsHint(this));
		// This visibility choice is overridden right below, so the hint panel always ends up
		// hidden.
		if (!StringUtils.isEmpty(this.suggestText2)) {
			hintPanel.setVisibility(LinearLayout.VISIBLE);
		}else{
			hintPanel.setVisibility(LinearLayout.GONE);
		}
		//disable this.
		hintPanel.setVisibility(LinearLayout.GONE);

		// show confirmed redemp details
		((TextView) this.findViewById(R.id.lblRedQty))
				.setText(MoneyFormat.format(this.redQty));
		((TextView) this.findViewById(R.id.lblQtyUppercase))
				.setText(MoneyFormat.toUppercaseQuantity(this.redQty));

		// find password input
		passwordInput = (EditText) findViewById(R.id.txtPassword);
		// set keyboard event lisener for password input
		passwordInput.setOnEditorActionListener(new PasswordEditorActionListener(this));
		// find confirm button, add click listener
		confirmButton = (Button) findViewById(R.id.btnConfirm);
		// The confirm button and the password editor action both lead to submit().
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}

	// action bar options menu item selection handler
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Up in the action bar behaves like the back key and leaves the result code unset.
		case android.R.id.home: {
			// go back to previous form
			super.onBackPressed();
			return true;
		}
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
