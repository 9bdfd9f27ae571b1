/*
 * Shows the result screen of a redemption: onCreate reads the fund, the quantity, the two
 * suggest_text extras and the TradeResult from the launching intent and fills the header,
 * destination, quantity and date labels from them. The fund and the trade result are both
 * dereferenced there, so the intent must carry each. Whether suggestText2 is null decides both the
 * destination name and which expected date is shown.
 */
package com.talvenix.mobile.trans;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.model.Fund;
import com.talvenix.mobile.model.TradeResult;
import com.talvenix.mobile.util.DateUtils;
import com.talvenix.mobile.util.MoneyFormat;

public class RedResultActivity extends BaseActionBarActivity {

	@SuppressWarnings("unused")
	private static final String logTag = RedResultActivity.class.getSimpleName();

	// Fund
	private com.talvenix.mobile.model.Fund fund;

	/**
	 * Falls back to 0 when the intent has no "redqty" extra, so the quantity labels would then
	 * show zero.
	 */
	private double redQty;
	private String suggestText1, suggestText2;
	private TradeResult tradeResult;

	// action bar
	private ActionBar actionBar;

	private Button backButton;

	/**
	 * return home pressed
	 */
	final void close() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// set the content view
		this.setContentView(R.layout.activity_red_result);

		// get fund
		this.fund = //
		(Fund) this.getIntent().getSerializableExtra(Fund.class.getSimpleName());
		this.suggestText1 = this.getIntent().getStringExtra("suggest_text_1");
		this.suggestText2 = this.getIntent().getStringExtra("suggest_text_2");
		
		// set the redemp quantity
		this.redQty = this.getIntent().getDoubleExtra("redqty", 0);

		// Supplies the transaction time, the work date and one of the transfer or confirm dates
		// shown below.
		this.tradeResult = //
		(TradeResult) this.getIntent().getSerializableExtra(TradeResult.class.getSimpleName());

		// set action bar
		this.actionBar = getSupportActionBar();
		this.actionBar.setDisplayHomeAsUpEnabled(true);

		// show the form header
		((TextView) this.findViewById(R.id.lblFundName)).setText(new StringBuilder() //
				.append(this.fund.getFundName()) //
				.append(" ") //
				.append(this.fund.getFundCode()) //
				.toString());

		TextView labelRedTo = (TextView) this.findViewById(R.id.lblRedTo);;
		// Only null is tested here, so an empty suggestText2 still takes the suggestText1 branch.
		if (this.suggestText2 == null) {
			labelRedTo.setText(this.fund.getRedeemToName());
		}
		else {
			labelRedTo.setText(this.suggestText1);
		}
		
		// show the redemp quantity
		((TextView) this.findViewById(R.id.lblRedQty)).setText(MoneyFormat.format(this.redQty));
		// show the quantity in uppercase
		((TextView) this.findViewById(R.id.lblQtyUppercase)).setText(MoneyFormat.toUppercaseQuantity(this.redQty));

		((TextView) this.findViewById(R.id.lblTransDateTime)).setText(DateUtils.formatDateTime(tradeResult.getTransDateTime()));
		// show transaction workdate
		((TextView) this.findViewById(R.id.lblWorkDate)).setText(DateUtils.formatDate(this.tradeResult.getWorkDate()));

		TextView label = (TextView) findViewById(R.id.lblTransferDateLabel);
		TextView eta = (TextView) findViewById(R.id.lblTransferDate);
		// Same null test as the destination label: a plain redemption shows the transfer date,
		// otherwise the confirm date is shown with a different caption.
		if (this.suggestText2 == null) {
			label.setText("预计到账日：");
			eta.setText(DateUtils.formatDate(this.tradeResult.getTransferDate()));
		}
		else {
			label.setText("预计确认日：");
			eta.setText(DateUtils.formatDate(this.tradeResult.getConfirmDate()));
		}

		backButton = (Button) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new BackClickListener(this));
	}

	// action bar options menu item selection handler
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home: {
			// The home arrow behaves exactly like the back key.
			super.onBackPressed();
			return true;
		}
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
