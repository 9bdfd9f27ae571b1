/*
 * Shows the outcome of a successful reservation using the extras that
 * ReserveConfActivity.goToResult sends: fund, pay method, amount in figures and in upper case, and
 * the order time from the PlanResult. The back button and the up arrow both just close it.
 */
package com.talvenix.mobile.zyb;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.model.PayMethod;
import com.talvenix.mobile.model.PlanResult;
import com.talvenix.mobile.util.DateUtils;
import com.talvenix.mobile.util.ViewUtils;

public class ReserveResultActivity extends BaseActionBarActivity {

	private static final String TAG = ReserveResultActivity.class.getSimpleName();

	private ActionBar actionBar;
	
	private String fundCode;
	private String fundName;
	
	private PayMethod payMethod;
	private double amount;
	
	private PlanResult reserveResult;

	private Button backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reserve_result);
		
		// These keys match the ones goToResult writes; the amount falls back to 0 if absent.
		fundCode = this.getIntent().getStringExtra("suggest_text_2");
		fundName = this.getIntent().getStringExtra("suggest_text_1");
		payMethod = (PayMethod) this.getIntent().getSerializableExtra("payname");
		amount = this.getIntent().getDoubleExtra("subamt", 0);
		
		// Stored under PlanResult's simple class name and dereferenced below for the order time,
		// so it must be present.
		reserveResult = (PlanResult) this.getIntent().getSerializableExtra(PlanResult.class.getSimpleName());
		
    	actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        
		TextView textView = (TextView) findViewById(R.id.lblFundName);
		// String.valueOf makes a missing name show as the text null instead of throwing.
		textView.setText(new StringBuilder(String.valueOf(fundName)).append(" ").append(fundCode).toString());
        
		textView = (TextView) findViewById(R.id.lblPayName);
		textView.setText(ViewUtils.formatPayMethod(this, payMethod));
		
		textView = (TextView) findViewById(R.id.lblAmount);
		textView.setText(com.talvenix.mobile.util.MoneyFormat.formatAmount(amount));

		textView = (TextView) findViewById(R.id.lblAmtUppercase);
		textView.setText(com.talvenix.mobile.util.MoneyFormat.toUppercase(amount));
		
		textView = (TextView) findViewById(R.id.lblOrderTime);
		textView.setText(DateUtils.formatDateTime(reserveResult.getOrderTime()));
        
        backButton = (Button) this.findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem){
		boolean processed = false;
		switch(menuItem.getItemId()){
		// The up arrow behaves like the back key.
		case android.R.id.home:
			super.onBackPressed();
			processed = true;
			break;
		default:
			processed = super.onOptionsItemSelected(menuItem);
			break;
		}
		return processed;
	}

	/**
	 * Only finishes the activity; the back button calls it.
	 */
	final void close(){
		this.finish();
	}
		
}
