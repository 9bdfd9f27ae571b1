package com.talvenix.mobile.trans;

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
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.dao.FundDao;
import com.talvenix.mobile.model.FundInfo;
import com.talvenix.mobile.model.PayMethod;
import com.talvenix.mobile.model.TradeResult;
import com.talvenix.mobile.request.DirectPurchaseRequest;
import com.talvenix.mobile.request.PurchaseRequest;
import com.talvenix.mobile.request.ZxPurchaseRequest;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.ViewUtils;

/**
 * Final step of a purchase: checks the password, agreement and risk acknowledgements, sends the
 * request that matches the pay method's belong value, and opens SubResultActivity.
 */
public class SubConfActivity extends BaseActionBarActivity implements DialogInterface.OnClickListener {

	final static String logTag = SubConfActivity.class.getSimpleName();

	// Form fields
	String fundCode;
	private String fundName;
	/**
	 * Purchase amount from the "subamt" extra; 0 when it is missing.
	 */
	private double amount;
	private boolean isNewFund;

	// Specific view fields
	private EditText passwordInput;
	Button confirmButton;

	/**
	 * These rows start hidden in the layout unless onCreate shows them; validateInput checks a box
	 * only while its row is visible.
	 */
	private TableRow riskRow, agreementRow;
	private CheckBox riskCheck, agreeCheck;

	// Purchase info
	private PayMethod selectedPayName; 
	// action bar
	private ActionBar actionBar;
	
	
	private LinearLayout hintPanel;
	private TextView hintLabel;

	// Transaction progress dialog
	ProgressDialog busyDialog;
	// Flag to show whether the type of dialog to allow auto-close activity
	boolean closeOnDismiss = false;
	// Runnable for submit task
	private Runnable submitTask = new SubmitTaskRunnable(this);

	// Define the Handler that receives result messages from the thread
	private Handler resultHandler = new Handler(new SubResultHandlerCallback(this));

	/**
	 * Generate and handle transaction result
	 */
	final void showResult(TradeResult tradeResult) {

		// showResult returns result code 1, which SubActivity.onActivityResult treats as done and
		// closes itself as well.
		Intent resultView = new Intent(this, SubResultActivity.class);

		resultView.putExtra("suggest_text_2", this.fundCode);
		resultView.putExtra("suggest_text_1", this.fundName);
		resultView.putExtra("subamt", this.amount);
		resultView.putExtra("payname", ViewUtils.getPayName(this, selectedPayName));
		// The trade account of the pay method used is passed to the result screen.
		resultView.putExtra("tradeacco", selectedPayName.getTradeAccount());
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
		if (this.validateInput()) {
			// hide keyboard
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
			// show busy dialog
			busyDialog = ProgressDialog.show(this, null, null);
			// Unlike RedConfActivity, the layout id is passed directly instead of being inflated
			// first.
			busyDialog.setContentView(R.layout.view_busy);
			// start background thread to submit
			new Thread(this.submitTask).start();
		}
	}

	/**
	 * Validator for password
	 * 
	 * @return true if password is valid.
	 */
	private boolean validateInput() {

		// Fails fast: the agreement is checked before the risk acknowledgement, so only one toast
		// shows at a time.
		boolean result = false;

		// validate password input
		if (ViewUtils.validatePassword(this, this.passwordInput)) {

			if (agreementRow.getVisibility() == View.VISIBLE) {
				if (!agreeCheck.isChecked()) {
					// Toast text: please first read and agree to the risk disclosure and the
					// electronic contract.
					Toast.makeText(this, "请先阅读并同意《风险揭示书》和《电子合同》", Toast.LENGTH_LONG).show();
					return result;
				}
			}

			if (riskRow.getVisibility() == View.VISIBLE) {
				if (!riskCheck.isChecked()) {
					// Toast text: please confirm purchasing a product above your risk level.
					Toast.makeText(this, "请确认是否购买超出您风险等级的产品", Toast.LENGTH_LONG).show();
					return result;
				}
			}

			result = true;
		}

		return result;
	}

	/**
	 * Runs on the worker thread; message codes as in RedConfActivity: 1 = success, 6 = service
	 * error text under "msg", 5 = other failure.
	 */
	final void runTransaction() {
		// initialize a message and a bundle of data
		Message msg = new Message();
		Bundle data = new Bundle();
		msg.setData(data);

		// get password
		String password = passwordInput.getText().toString();

		try {

			TradeResult response = null;

			// belong 2 uses PurchaseRequest, 3 uses ZxPurchaseRequest, and anything else makes a
			// direct purchase that carries no source fund code.
			if (this.selectedPayName.getBelong() == 2) {
				PurchaseRequest purchaseRequest = //
				new PurchaseRequest(password, //
						this.selectedPayName.getTradeAccount(), //
						this.selectedPayName.getFundCode(), //
						this.fundCode, //
						this.amount);

				response = purchaseRequest.execute();
			} else if (this.selectedPayName.getBelong() == 3) {
				ZxPurchaseRequest zxPurchaseRequest = //
				new ZxPurchaseRequest(password, //
						this.selectedPayName.getTradeAccount(), //
						this.selectedPayName.getFundCode(), //
						this.fundCode, //
						this.amount);

				response = zxPurchaseRequest.execute();
			} else {
				DirectPurchaseRequest directPurchaseRequest = //
				new DirectPurchaseRequest(password, //
						this.selectedPayName.getTradeAccount(), //
						this.fundCode, //
						this.amount);

				response = directPurchaseRequest.execute();
			}
			// message ID
			msg.what = 1;
			data.putSerializable("data", response);
			this.resultHandler.sendMessage(msg);

		}
		// catch service business error
		catch (ServiceException ex) {
			// message ID
			msg.what = 6;
			data.putString("msg", ex.getMessage());
			// This branch posts the message without logging anything.
			this.resultHandler.sendMessage(msg);
		}
		// other exception
		catch (Exception ex) {
			// log the exception
			Log.e(SubConfActivity.logTag, "" + ex.getMessage());
			// message ID
			msg.what = 5;
			this.resultHandler.sendMessage(msg);
		}

	}

	// Callback for dismiss button on dialog
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// dismiss alert dialog
		dialog.dismiss();
		// if need to auto close
		if (this.closeOnDismiss){
			// finish this activity
			this.finish();
		}
	}

	/**
	 * Builds the confirmation view; the hint, risk row and agreement rows depend on the fund type,
	 * the pay method belong value and the isNewFund flag.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// set the content view
		this.setContentView(R.layout.activity_sub_conf);

		// get fund message data
		this.fundCode = this.getIntent().getStringExtra("suggest_text_2");
		this.fundName = this.getIntent().getStringExtra("suggest_text_1");
		// Must be present: it is dereferenced below without a null check.
		this.selectedPayName = (PayMethod) this.getIntent().getSerializableExtra("payname");
		this.amount = this.getIntent().getDoubleExtra("subamt", 0);
		
		this.isNewFund = this.getIntent().getBooleanExtra("isNewFund", false);
		
		// get actionbar
		this.actionBar = getSupportActionBar();
		// Make the home button a clickable button
		this.actionBar.setDisplayHomeAsUpEnabled(true);

		// show fund full name in title
		((TextView) this.findViewById(R.id.lblFundName)) //
				.setText(new StringBuilder() //
						.append(this.fundName) //
						.append(" ") //
						.append(this.fundCode) //
						.toString());

		// show payment name
		((TextView) this.findViewById(R.id.lblPayName)) //
				.setText(ViewUtils.getPayName(this, selectedPayName));

		//ZL_FUND purchase status hint
		this.hintPanel = (LinearLayout) this.findViewById(R.id.panHint);
		this.hintLabel = (TextView) this.findViewById(R.id.lblHint);
		// f is null for an unknown fund code; it is then treated as not type 5 here and skipped
		// by the null check further down.
		FundInfo f = new FundDao(this).findByCode(this.fundCode);
		// For type 5, an empty pay method fund code means a payment and shows the payment hint;
		// otherwise it is a transfer and shows the transfer hint.
		if (f != null && f.getFundType() == 5) {
			if (StringUtils.isEmpty(this.selectedPayName.getFundCode())) {
				this.hintLabel.setText(ViewUtils.getPaymentHint(this));
			}
			else {
				this.hintLabel.setText(ViewUtils.getTransferHint(this));
			}
			this.hintPanel.setVisibility(LinearLayout.VISIBLE);
		} 
		else {
			boolean isZS = (this.selectedPayName.getBelong() == 2);
			boolean isZL = (this.selectedPayName.getBelong() == 3);
			// isNewFund takes priority over the plain belong 2 / 3 hints; the order of these
			// branches matters.
			if (this.isNewFund && isZS) {
				this.hintLabel.setText(ViewUtils.getNewFundZsHint(this));
			}
			else if (this.isNewFund && isZL) {
				this.hintLabel.setText(ViewUtils.getNewFundZlHint(this));
			}
			else if (this.isNewFund) {
				this.hintLabel.setText(ViewUtils.getNewFundHint(this));
			}
			else if (isZS) {
				this.hintLabel.setText(ViewUtils.getZsHint(this));
			}
			else if (isZL) {
				this.hintLabel.setText(ViewUtils.getZlHint(this));
			}		
			else {
				this.hintLabel.setText("");
			}
			
			// The panel is hidden only for a payment that is not a new fund, even when a hint text
			// was set above.
			if (StringUtils.isEmpty(this.selectedPayName.getFundCode()) && !this.isNewFund) {
				this.hintPanel.setVisibility(LinearLayout.GONE);
			}
			else {
				this.hintPanel.setVisibility(LinearLayout.VISIBLE);
			}
			
			// Only belong 3 makes the hint clickable to open the risk link.
			if (isZL) {//非denyView,此处看isZL即可
				this.hintLabel.setOnClickListener(new RiskLinkClickListener(SubConfActivity.this));
			}
		}

		this.riskRow = (TableRow) this.findViewById(R.id.panRiskLevel);
		this.agreementRow = (TableRow) this.findViewById(R.id.panCfpAgreement);

		this.riskCheck = (CheckBox) this.findViewById(R.id.chkRiskLevel);
		this.agreeCheck = (CheckBox) this.findViewById(R.id.chkAgree);

			// Risk row: shown only when the fund's risk level is above the session user's level;
			// getUser() is assumed non-null.
			if ( null != f ) {
				//check risk level
				if ( f.getRiskLevel() > 
					AppSession.getInstance()
						.getUser().getRiskLevel() ) {
					//deny view
					this.riskRow = (TableRow) this.findViewById(R.id.panRiskLevel);
					this.riskRow.setVisibility(View.VISIBLE);
				}
				//find CFP fund
				if ( 3 == f.getFundType() ||
						5 == f.getFundType()) {
					//agreement
					this.agreementRow.setVisibility(LinearLayout.VISIBLE);
					//add listener
					TextView agreementBtn = (TextView) this.findViewById(R.id.btnAgreement);
					// Type 5 relabels the first agreement and also uses a second agreement link;
					// type 3 uses only the first.
					if ( 5 == f.getFundType() ) {
						//change the label
						agreementBtn.setText(getResources()//
							.getString(R.string.hint_zxgs_agreement));
					}
					agreementBtn.setOnClickListener(new AgreementClickListener(this, f));
					
					//second agreement for type 5 products
					if ( 5 == f.getFundType() ) {
						TextView agreementBtn2 = (TextView) this.findViewById(R.id.btnAgreement2);
						agreementBtn2.setText(getResources()//
							.getString(R.string.hint_zxgs_pdt_agreement));
						agreementBtn2.setOnClickListener(new EntrustAgreementClickListener(this));
					}					
				}
			}

		// amount
		((TextView) this.findViewById(R.id.lblAmount)) //
				.setText(MoneyFormat.format(this.amount));
		((TextView) this.findViewById(R.id.lblAmtUppercase)) //
				.setText(MoneyFormat.toUppercaseAmount(this.amount));

		// find password input
		passwordInput = (EditText) findViewById(R.id.txtPassword);
		// set keyboard event listener for password input
		// add transaction action listener
		passwordInput.setOnEditorActionListener(new SubPasswordEditorActionListener(this));
		// find confirm button, add click listener
		confirmButton = (Button) findViewById(R.id.btnConfirm);
		// The confirm button and the password editor action both lead to submit().
		confirmButton.setOnClickListener(new SubConfirmClickListener(this));
	}

	// action bar options menu item selection handler
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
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
