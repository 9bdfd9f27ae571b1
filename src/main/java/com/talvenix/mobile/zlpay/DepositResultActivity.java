package com.talvenix.mobile.zlpay;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.model.TradeResult;
import com.talvenix.mobile.util.DateUtils;
import com.talvenix.mobile.util.MoneyFormat;

/**
 * Shows the outcome of a submitted deposit, using the extras DepositConfActivity.openResult sends:
 * fund name, pay account, amount and the TradeResult. The amount is shown both as formatted money
 * and in Chinese uppercase, and the trade time and acknowledgement date come from the TradeResult.
 * A hint is shown only while the result's status is still being confirmed. The back button and the
 * Up button both just close the screen.
 */
public class DepositResultActivity extends BaseActionBarActivity {

	private static final String TAG = DepositResultActivity.class.getSimpleName();

	private ActionBar actionBar;

	private String fundCode;
	private String fundName;
	private String tradeAccount;
	private String payName;
	private double amount;
	
	private TradeResult depositResult;
	private Button backButton;

	final void goBack() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deposit_result);

		this.fundCode = this.getIntent().getStringExtra("suggest_text_2");
		this.fundName = this.getIntent().getStringExtra("suggest_text_1");
		this.tradeAccount = this.getIntent().getStringExtra("tradeacco");
		this.payName = this.getIntent().getStringExtra("payname");
		this.amount = this.getIntent().getDoubleExtra("subamt", 0);
		// Must be present under TradeResult's simple class name; without it the date and status
		// lines below fail.
		this.depositResult = (TradeResult) this.getIntent().getSerializableExtra(TradeResult.class
				.getSimpleName());

		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		((TextView) findViewById(R.id.lblFundName)).setText(this.fundName);
		((TextView) findViewById(R.id.lblPayName)).setText(this.payName);
		((TextView) findViewById(R.id.lblAmount)).setText(MoneyFormat
				.formatMoney(this.amount));
		((TextView) this.findViewById(R.id.lblAmtUppercase)).setText(MoneyFormat
				.toChineseUppercase(this.amount));

		((TextView) findViewById(R.id.lblTransDateTime))
				.setText(DateUtils.formatDateTime(this.depositResult.getTransDateTime()));
		((TextView) findViewById(R.id.lblExAckDt))
				.setText(DateUtils.formatDate(this.depositResult.getAckDate()));

		TextView exHint = (TextView) findViewById(R.id.lblExHint);
		// Any status other than STATUS_CONFIRMING clears the hint, so no text remains from the
		// layout.
		if (TradeResult.STATUS_CONFIRMING.equals(this.depositResult.getStatus())) {
			exHint.setText("*交易结果确认中，请稍候在“进行中交易”中查看。");
		} else {
			exHint.setText("");
		}

		backButton = (Button) this.findViewById(R.id.btnBack);
		backButton.setOnClickListener(new BackClickListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = true;
		switch (item.getItemId()) {
		// Up steps back one screen like the back button; other items go to the superclass.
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
