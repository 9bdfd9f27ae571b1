/*
 * Displays the outcome of a withdrawal. It reads the fund code and name, pay name, trade account,
 * amount and TradeResult from the intent extras that WithdrawConfActivity.openResult puts in. It
 * then shows the fund name, payee, and the amount in figures and in Chinese uppercase.
 * finishResult is a package-visible way to close the screen, and the back button's listener is
 * given this activity.
 */
package com.talvenix.mobile.zlpay;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.model.TradeResult;
import com.talvenix.mobile.util.MoneyFormat;

/**
 * 取现结果返回Activity
 */
public class WithdrawResultActivity extends BaseActionBarActivity {
	
	private static final String TAG = WithdrawResultActivity.class.getSimpleName();
	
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
	 * TradeResult
	 */
	private TradeResult result;
	
	/***
	 * 返回Button
	 */
	private Button backButton;
	
	final void finishResult(){
		finish();
	}
	
	/*
	 * Called when the activity is first created. 
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_result);
		
		fundCode = getIntent().getStringExtra("suggest_text_2");
		fundName = getIntent().getStringExtra("suggest_text_1");
		tradeAccount = getIntent().getStringExtra("tradeacco");
		payName = getIntent().getStringExtra("payname");
		// As on the confirmation screen, a missing amount extra shows as 0.
		amount = getIntent().getDoubleExtra("subamt", 0);
		// The key is TradeResult's simple class name, matching how openResult stores it; the field
		// is null if the extra is absent.
		result = (TradeResult) getIntent().getSerializableExtra(TradeResult.class.getSimpleName());
		
		actionBar = getSupportActionBar();
		// The up arrow is handled in onOptionsItemSelected as a back press.
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		TextView view = (TextView) findViewById(R.id.lblFundName);
		view.setText(fundName);
		view = (TextView) findViewById(R.id.lblRedTo);
		view.setText(payName);
		view = (TextView) findViewById(R.id.lblAmount);
		view.setText(MoneyFormat.format(amount));
		view = (TextView) findViewById(R.id.lblAmtUppercase);
		view.setText(MoneyFormat.toChineseUppercase(amount));
		
		backButton = (Button) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new ResultBackClickListener(this));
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
