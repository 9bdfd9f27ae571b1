package com.talvenix.mobile.trans;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.PayPicker;
import com.talvenix.mobile.R;
import com.talvenix.mobile.dao.FundDao;
import com.talvenix.mobile.model.FundInfo;
import com.talvenix.mobile.model.PayMethod;
import com.talvenix.mobile.request.FundDetailRequest;
import com.talvenix.mobile.request.PayMethodListRequest;
import com.talvenix.mobile.request.PayMethodQuery;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;

/**
 * Purchase form
 */
public class SubActivity extends BaseActionBarActivity implements PayPicker {

	final static String logTag = SubActivity.class.getSimpleName();

	// Fields
	private String fundCode;
	/**
	 * Name of the fund being bought, passed on to the confirm screen and shown in the title.
	 */
	private String fundName;

	// Specific view fields
	Button payNameButton;
	EditText amountInput;
	TextView amountUppercase;
	TextView feeLabel;
	
	/**
	 * Shows the pay method's fee rate or a product-specific hint in place of the standard fee.
	 */
	private TextView zlFeeLabel;
	
	ImageButton tipButton;
	View footerView;
	private Button buyButton;
	// action bar
	private ActionBar actionBar;

	// Available pay methods
	ArrayList payNames; // filtered is used for picker
	/**
	 * Stays null until a pay method is picked; validateInput refuses to continue while it is null.
	 */
	PayMethod selectedPayName;
	/**
	 * maxAmount holds the larger of the two minimum amounts and is used as the lower bound for
	 * validation; feeLimit is MAX_VALUE unless a belong 2 or 3 method caps it.
	 */
	double maxAmount, feeLimit;

	FundInfo fundInfo;
	
	/**
	 * Forwarded to SubConfActivity as "isNewFund", where it picks the hint text.
	 */
	boolean isNewFund = false;

	// Task to load data
	private Runnable loadTask = new LoadTaskRunnable(this);
	// Define the Handler that receives callback messages
	private Handler handler = new Handler(new LoadHandlerCallback(this));

	/**
	 * filter available pay methods for purchase
	 * 
	 * @param src
	 *            - source arraylist
	 * @return array list
	 */
	final ArrayList filterPayNames(ArrayList src) {
		// Output keeps the source order, so picker positions match indexes into the filtered list.
		ArrayList dst = new ArrayList();
		for (Object p : src) {
			// Every element must be a PayMethod, or the cast throws ClassCastException.
			PayMethod m = (PayMethod) p;
			//exclude zs & zl fund to zl p
			if (new FundDao(this).findByCode(fundCode).getProductTags().contains("ZLP") && (2 == m.getBelong() || 3 == m.getBelong())) continue;
			//exclude same-account to it self
			if (fundCode.equals(m.getFundCode())) continue;
			// Excluded from the list: belong 2 or 3 methods when the fund is tagged ZLP, and any
			// method tied to the fund being bought.
			dst.add(p);
		}
		// Runs a database lookup on every iteration; an unknown fund code makes findByCode's
		// result null and the call throws.
		return dst;
	}

	/**
	 * Go to confirm
	 */
	final void goToConfirm() {

		// The amount is parsed only after validation, so the parse is expected to succeed.
		if (validateInput()) {
			// create intent to show confirmation
			Intent subActivity = new Intent(this, SubConfActivity.class);
			// add message data
			subActivity.putExtra("suggest_text_2", this.fundCode);
			// Keys mirror those SubConfActivity reads: suggest_text_2 is the fund code and
			// suggest_text_1 the fund name.
			subActivity.putExtra("suggest_text_1", this.fundName);
			subActivity.putExtra("subamt", //
					Double.parseDouble(amountInput.getText().toString())
					);
			subActivity.putExtra("payname", //
					selectedPayName);
			subActivity.putExtra("isNewFund", //
					this.isNewFund);
			// call subscribeConf activity
			this.startActivityForResult(subActivity, 1);
		}
	}

	/**
	 * Validate input before goes to confirm
	 * 
	 * @return true if valid
	 */
	private boolean validateInput() {
		// check pay method
		if (this.selectedPayName == null) {
			// Toast text: invalid payment method.
			Toast.makeText(this, "无效的支付方式", Toast.LENGTH_SHORT).show();
			return false;
		}
		// validate amount
		return ViewUtils.validateAmount(this, amountInput, maxAmount, feeLimit);
	}

	/*
	 * load payment names for purchase
	 */
	final boolean loadPayNames() {
		// create message
		Message msg = new Message();
		// Message codes: 1 = pay method list under "data", 5 = failure with the exception stored
		// under the Exception simple-name key.
		Bundle data = new Bundle();
		msg.setData(data);

		// Reports success to the caller; on failure the handler still gets a code 5 message.
		boolean result = true;

		PayMethodListRequest request = new PayMethodListRequest(fundCode);
		PayMethodQuery query = new PayMethodQuery();

		try {			
			// Fund type 5 gets its pay methods from PayMethodQuery; every other type uses
			// PayMethodListRequest. A null lookup result throws and is reported as code 5.
			FundInfo f = new FundDao(this).findByCode(this.fundCode);
			// get payments
			ArrayList response = //
			(f.getFundType() == 5) ? //
					query.query(this.fundCode) : request.execute();
			// message ID
			msg.what = 1;
			data.putSerializable("data", response);
			// Posted to handler from this worker thread.
			handler.sendMessage(msg);
		}
		// exception handler
		catch (Exception ex) {
			Log.e(logTag, "" + ex.getMessage(), ex);
			// message ID
			data.putSerializable(Exception.class.getSimpleName(), ex);
			msg.what = 5;
			handler.sendMessage(msg);
			result = false;
		}

		return result;
	}

	/*
	 * Load fund detail
	 */
	final boolean loadFundInfo() {

		// initialize a message and a bundle of data
		Message msg = new Message();
		// Code 2 carries the FundInfo under "data"; code 5 reports the failure as in loadPayNames.
		Bundle data = new Bundle();
		msg.setData(data);

		// init fund detail request
		FundDetailRequest request = new FundDetailRequest(fundCode);
		// Starts false and is set true only after the message has been posted.
		boolean result = false;
		try {
			// get fund detail
			FundInfo info = request.fetch();
			// message ID
			msg.what = 2;
			data.putSerializable("data", info);
			handler.sendMessage(msg);
			// result is true
			result = true;
		}
		// exception handler
		catch (Exception ex) {
			Log.e(logTag, "" + ex.getMessage(), ex);
			// message ID
			data.putSerializable(Exception.class.getSimpleName(), ex);
			msg.what = 5;
			handler.sendMessage(msg);
		}

		// Sent to the same handler as loadPayNames, so code 2 and code 1 may arrive in either
		// order.
		return result;
	}

	// Call back methods
	/** Receive selected pay name */
	@Override
	public void onPayPicked(String payName, int payId) {
		//update selected pay method
		selectedPayName = (PayMethod) //
		filterPayNames(payNames).get(payId);

		//initial the fee limit
		if (2 != selectedPayName.getBelong() &&
				3 != selectedPayName.getBelong()) {
			//set max value vs zs & zl
			feeLimit = Double.MAX_VALUE;
		}else{
			//set fee limit
			feeLimit = selectedPayName.getLimit();
		}
		//set selected pay method to form
		payNameButton.setText(ViewUtils.getPayName(this, selectedPayName));
		
		//update fee info
		if ( null != this.fundInfo ) {
			//check zl online product
			FundInfo f = new FundDao(this).findByCode(this.fundCode);
			// Fund type 4 hides the standard fee and shows the product hint instead of a rate.
			if ( null != f &&
					4 == f.getFundType() ) {
				//hide sub fee
				this.feeLabel.setVisibility(View.GONE);
				//prompt zl pdt hint
				this.zlFeeLabel.setText(getResources()//
						.getString(R.string.label_zl_pdt_fee));
			}else{
				//fee rate
				double fRate = MoneyFormat.parseRate(selectedPayName.getFeeRate());
				//update fee rate
				this.zlFeeLabel.setText(new StringBuilder() //
					.append(MoneyFormat.format(fRate)) //
					.append("%") //
					.toString());
				//check whose pay method
				if (MoneyFormat.parseRate(selectedPayName.getOriginalFeeRate()) == 0
						&& MoneyFormat.parseRate(selectedPayName.getFeeRate()) == 0) {
					// hide fee
					this.feeLabel.setVisibility(View.GONE);
				} else if (MoneyFormat.parseDiscount(this.fundInfo.getDiscount()) == 0) {
					// Clears the strike-through set in onCreate when the discount parses to 0, so
					// the fee shows at full value; a charge type of "B" below replaces any of
					// these fee displays.
					this.feeLabel.getPaint().setFlags(
							this.feeLabel.getPaintFlags()
									& (~Paint.STRIKE_THRU_TEXT_FLAG));
				} 
			}
			//back end fee
			if ("B".equals(this.fundInfo.getChargeType())) {
				// hide fee
				this.feeLabel.setVisibility(View.GONE);
				//prompt back end hint
				this.zlFeeLabel.setText(getResources()//
						.getString(R.string.label_back_end_fee));
			}			
		}
	}

	// Handle the sub activities' results accordingly
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//subscribe confirm PASSED
		if (1 == requestCode && 1 == resultCode) {
			//go back to menu
			finish();
		}
	}

	/**
	 * Reads fund code and name from the intent; the pay button stays disabled until the background
	 * load fills the list.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// set the content view
		this.setContentView(R.layout.activity_sub);

		//add listener to form footer
		this.footerView = ViewUtils.initFooter(this);	
		
		// get fund
		this.fundCode = this.getIntent().getStringExtra("suggest_text_2");
		this.fundName = this.getIntent().getStringExtra("suggest_text_1");

		// create Action Bar
		this.actionBar = getSupportActionBar();
		// Make the home button a clickable button
		this.actionBar.setDisplayHomeAsUpEnabled(true);

		// show fund detail in title
		((TextView) this.findViewById(R.id.lblFundName))
				.setText(new StringBuilder() //
						.append(fundName) //
						.append(" ") //
						.append(fundCode) //
						.toString());
		
		// set the fee label as strike through text
		feeLabel = (TextView) findViewById(R.id.lblSubFee);
		// Struck through by default to show the original fee next to the discounted one;
		// onPayPicked may clear it.
		feeLabel.getPaint().setFlags(feeLabel.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		
		//zl fee
		this.zlFeeLabel = (TextView) findViewById(R.id.lblZlfee);

		// set listener for pay names button
		payNameButton = (Button) findViewById(R.id.btnPayName);
		// Enabled only after the pay methods arrive, so onPayPicked cannot index into a list that
		// is not there yet.
		payNameButton.setEnabled(false);
		payNameButton.setOnClickListener(new PayNameClickListener(this));

		// set listener for amount input
		amountInput = (EditText) findViewById(R.id.txtAmount);
		// amount input listener
		amountInput.setOnEditorActionListener(new AmountEditorActionListener(this));
		
		// store reference for amount convert to uppercase
		amountUppercase = (TextView) findViewById(R.id.lblQtyUppercase);
		// add amount digits changed watcher
		amountInput.addTextChangedListener(new AmountTextWatcher(this));

		// set listener for tips button
		tipButton = (ImageButton) findViewById(R.id.ibtnTip);
		tipButton.setOnClickListener(new TipClickListener(this));
		// Present but hidden; its listener has no effect while it stays INVISIBLE.
		tipButton.setVisibility(View.INVISIBLE);

		// set listener for buy button
		buyButton = (Button) findViewById(R.id.btnBuy);
		buyButton.setOnClickListener(new BuyClickListener(this));

		// find fund
		FundInfo f = new FundDao(this).findByCode(fundCode);
		// An unknown fund leaves maxAmount at 0 and no hint, while feeLimit stays at its default
		// 0.
		if (f != null) {
			// get minimum amount
			maxAmount = Math.max(f.getMinSubscribeAmount(), f.getMinPurchaseAmount());
			// set max limit
			feeLimit = Double.MAX_VALUE;
			// show in digits in display
			String amountText = //
			MoneyFormat.formatHint(maxAmount);
			// Placeholder showing the minimum amount, e.g. minimum subscribe 1000 and minimum
			// purchase 100 give a hint for 1000.
			amountInput.setHint(amountText);
			
			//find online product? update layout
			if (4 == f.getFundType()) {
				// hide fee
				this.feeLabel.setVisibility(View.GONE);
				//prompt zl pdt hint
				this.zlFeeLabel.setText(getResources()//
						.getString(R.string.label_zl_pdt_fee));
			}
		}

		// start background thread to load data
		new Thread(this.loadTask).start();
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
		// Every other menu item goes to the default handling.
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
