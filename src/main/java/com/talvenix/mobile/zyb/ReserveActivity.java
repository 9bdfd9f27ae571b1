/*
 * Collects a reservation amount and a pay method for one fund, then hands them to
 * ReserveConfActivity. onCreate wires the views, seeds the minimum from the local FundDao record
 * and starts a worker thread that fetches fund info and then pay methods. The results come back to
 * the UI thread through the handler as message codes 1, 2 and 5. Choosing a pay method caps
 * maxAmount at its balance, and goToConfirm checks the balance and the amount before starting the
 * confirm screen for a result. A result code of 1 from that screen closes this one as well.
 */
package com.talvenix.mobile.zyb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.dao.FundDao;
import com.talvenix.mobile.model.FundInfo;
import com.talvenix.mobile.model.PayMethod;
import com.talvenix.mobile.service.FundInfoQuery;
import com.talvenix.mobile.service.PayMethodQuery;
import com.talvenix.mobile.util.DateUtils;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;

/**
 * Implements DialogInterface.OnClickListener so the pay-method list dialog reports the chosen
 * index back through onClick.
 */
public class ReserveActivity extends BaseActionBarActivity implements DialogInterface.OnClickListener{

	final static String TAG = ReserveActivity.class.getSimpleName();

	private ActionBar actionBar;
	
	private String fundCode;
	private String fundName;

	/**
	 * Set only by handler message 2, so it stays null until the remote fund query succeeds;
	 * isAmountValid depends on that.
	 */
	FundInfo fundInfo;

	/**
	 * Null until the user picks from the dialog; goToConfirm passes it on as the payname extra.
	 */
	private PayMethod selectedPayMethod;
	/**
	 * Filled by handler message 1 with type-2 methods only; the pay-name button stays disabled
	 * until this is set.
	 */
	ArrayList payMethods;
	
	View loadingView;		
	
	/**
	 * Minimum amount, taken first from the local FundDao record and then overwritten by the
	 * fetched fund info.
	 */
	double minAmount;
	/**
	 * Upper bound for validateAmount: Double.MAX_VALUE until a pay method is chosen, then that
	 * method's balance.
	 */
	private double maxAmount;
	private EditText amountEdit;
	
	TextView amountUppercase;
	
	Button payNameButton;
	private Button reserveButton;
	
	/**
	 * Set when the insufficient-balance alert is shown; after that, onClick finishes the activity
	 * instead of selecting a pay method.
	 */
	boolean shouldFinish;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reserve);
		
		// The loading overlay stays up until the handler processes its first message.
		loadingView = ViewUtils.showLoadingView(this);
		
		// Fund code and name arrive under the suggest_text_2 and suggest_text_1 keys, and
		// goToConfirm forwards them under the same keys.
		fundCode = this.getIntent().getStringExtra("suggest_text_2");
		fundName = this.getIntent().getStringExtra("suggest_text_1");

    	actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        
		TextView textView = (TextView) findViewById(R.id.lblFundName);
		// String.valueOf makes a missing name show as the text null instead of throwing.
		textView.setText(new StringBuilder(String.valueOf(fundName)).append(" ").append(fundCode).toString());
		
		payNameButton = (Button) findViewById(R.id.btnPayName);
		// Stays disabled until handler message 1 delivers the pay method list.
		payNameButton.setEnabled(false);
		payNameButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// let the user pick one of the loaded pay methods
				CharSequence[] items = new CharSequence[payMethods.size()];
				for(int i = 0; i < items.length; i++){
					items[i] = ViewUtils.formatPayMethod(ReserveActivity.this, (PayMethod) payMethods.get(i));
				}
				new AlertDialog.Builder(ReserveActivity.this).setItems(items, ReserveActivity.this).show();
			}
		});
		
        amountEdit = (EditText) findViewById(R.id.txtAmount);
        amountEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        	@Override
        	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        		// The keyboard's Done action runs the same check-and-continue path as the reserve
        		// button.
        		if(actionId == EditorInfo.IME_ACTION_DONE) {
        			goToConfirm();
        			return true;
        		} else {
        			return false;
        		}
        	}
        	
        });

        amountUppercase = (TextView) findViewById(R.id.lblAmtUppercase);
        amountEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				// Mirrors the typed amount in upper-case money form; empty text clears the label.
				if(s.length() > 0){
					double amount = Double.parseDouble(s.toString());
					amountUppercase.setText(com.talvenix.mobile.util.MoneyFormat.toUppercase(amount));
				}else{
					amountUppercase.setText("");
				}
			}
		});
        
        reserveButton = (Button)findViewById(R.id.btnReserve);
        reserveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToConfirm();
			}
		});
        
        // This local shadows the field: the cached record only seeds minAmount and the hint, and
        // this.fundInfo stays null until the remote fetch completes.
        FundInfo fundInfo = new FundDao(this).findByCode(fundCode);
        if(fundInfo != null){
        	minAmount = fundInfo.getMinAmount();
        	// No ceiling yet; onClick replaces it with the chosen method's balance.
        	maxAmount = Double.MAX_VALUE;
			String hint = com.talvenix.mobile.util.MoneyFormat.formatMinAmount(minAmount);
			amountEdit.setHint(hint);
		}
        
        TextView hintTextView = (TextView) this.findViewById(R.id.lblHint);
        String rawText = getResources().getString(R.string.hint_reserve);
        CharSequence text = ViewUtils.formatHint(this, rawText);
        hintTextView.setText(text);
        
        // Fund info and pay methods load off the UI thread, one after the other.
        Thread thread = new Thread(loadTask);
        thread.start();
	}

	/**
	 * Starts ReserveConfActivity with request code 1 only when isAmountValid passes; the amount is
	 * parsed again from the field, so the text 1000 is sent as 1000.0 under subamt.
	 */
	final void goToConfirm(){
		if(this.isAmountValid()){
	        Intent intent = new Intent(this, ReserveConfActivity.class);
	        intent.putExtra("suggest_text_2", fundCode);
	        intent.putExtra("suggest_text_1", fundName);
	        intent.putExtra("subamt", Double.parseDouble(amountEdit.getText().toString()));
	        intent.putExtra("payname", selectedPayMethod);
	        this.startActivityForResult(intent, 1);
		}
	}
	
	/**
	 * With no pay method chosen, or a balance below minAmount, it shows the failure alert and arms
	 * shouldFinish. It reads this.fundInfo, and returns false without the alert while the fund
	 * info has not loaded.
	 */
	private boolean isAmountValid(){
		// Example: with minAmount 100, a chosen balance of 50 takes this branch, and so does
		// having chosen no pay method at all.
		if(selectedPayMethod == null || selectedPayMethod.getBalance() < minAmount){
			// The message below needs the fund's purchase date, so before the fund info arrives
			// the check fails without an alert.
			if(this.fundInfo == null){
				return false;
			}
			
			String fmt = "由于您的现金宝可用余额不足，无法预约，建议您现在充值或于%s"
					+ "选择银行卡进行购买！";
			
			String dateString = DateUtils.formatDate(this.fundInfo.getPurchaseDate());
			String errorMsg = String.format(fmt, dateString);
			
			// Set before the alert is shown, so the next dialog click that reaches onClick closes
			// the screen.
			this.shouldFinish = true;
			ViewUtils.showAlert(this, "尝试预约失败", errorMsg);
			
			return false;
		}else{
			// With enough balance, the typed amount itself is checked against minAmount and
			// maxAmount, where maxAmount is that balance.
			return ViewUtils.validateAmount(this, amountEdit, minAmount, maxAmount);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// ReserveConfActivity sets result 1 after a successful reservation, so this screen closes
		// behind the result screen.
		if(requestCode == 1 && resultCode == 1)
			this.finish();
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

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// After the failure alert, any dialog click ends the activity.
		if(shouldFinish){
			this.finish();
		}else{
			this.selectedPayMethod = (PayMethod) payMethods.get(which);
			// From here on, validateAmount rejects any amount above this balance.
			maxAmount = selectedPayMethod.getBalance();
			payNameButton.setText(ViewUtils.formatPayMethod(this, selectedPayMethod));
		}
	}
	
	/**
	 * The two loads run in sequence and each posts its own message, so a failure in the first does
	 * not stop the second.
	 */
	private Runnable loadTask = new Runnable(){
		public void run() {	
			loadFundInfo();
			loadPayMethods();
		}
	};
	
	/**
	 * Created during construction on the main thread, so handleMessage runs there and may touch
	 * views. Code 1 carries pay methods, code 2 fund info and code 5 a failure.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch(msg.what){
			case 1:
				payMethods = (ArrayList) msg.getData().getSerializable("data");
				payNameButton.setEnabled(true);
				break;
			case 2:
				fundInfo = (FundInfo) msg.getData().getSerializable("data");
				// The fetched minimum replaces the one read from the local record.
				minAmount = fundInfo.getMinAmount();
				String hint = MoneyFormat.formatMinAmount(minAmount);
				amountEdit.setHint(hint);
				
				reserveButton.setEnabled(true);
				break;
			case 5:
		    	// The exception is stored under its class's simple-name key; a ServiceException
		    	// shows its own message, and any other exception shows a generic alert.
		    	Exception e = (Exception) msg.getData().getSerializable(Exception.class.getSimpleName());
				if(e instanceof ServiceException){
					ServiceException serviceException = (ServiceException) e;
					ViewUtils.showMessage(ReserveActivity.this, serviceException.getMessage());
				}else{
					ViewUtils.showIconAlert(ReserveActivity.this, R.drawable.icon_alert, R.string.msg_abort_invalid_server_response);
				}
				break;
			}
			// Hidden after every message, so the first reply, whether success or failure, removes
			// the overlay.
			loadingView.setVisibility(View.GONE);
			return false;
		}
	});
		
	/**
	 * Runs on the worker thread. It queries pay methods for fundCode, keeps only type 2 and posts
	 * them as message 1; any exception is logged and posted as message 5.
	 */
	final boolean loadPayMethods(){
		Message m = new Message();
		Bundle bundle = new Bundle();
		m.setData(bundle);

		PayMethodQuery service = new PayMethodQuery();
		try{
            ArrayList payMethods = service.queryPayMethods(fundCode);
            
    		// keep only pay methods of type 2
    		for(int i=payMethods.size()-1; i>=0; i--){
    			PayMethod payMethod = (PayMethod) payMethods.get(i);
    			if(2 != payMethod.getType()){
    				payMethods.remove(i);
    			}
    		}
    		
            bundle.putSerializable("data", payMethods);
            m.what = 1;
            handler.sendMessage(m);
            return true;
		}catch(Exception e){
			Log.e(TAG, "" + e.getMessage(), e);
        	bundle.putSerializable(Exception.class.getSimpleName(), e);        	
 			m.what = 5;
 			handler.sendMessage(m);
 			return false;
		}
	}
	
	/**
	 * Fetches fund info for fundCode and posts it as message 2, or posts the exception as message
	 * 5; the return value reports success.
	 */
	final boolean loadFundInfo(){
		Message m = new Message();
		Bundle bundle = new Bundle();
		m.setData(bundle);

		FundInfoQuery service = new FundInfoQuery(fundCode);
		try{
            FundInfo fundInfo = service.execute();
            bundle.putSerializable("data", fundInfo);
            m.what = 2;
            handler.sendMessage(m);
            return true;
		}catch(Exception e){
			Log.e(TAG, "" + e.getMessage(), e);
        	bundle.putSerializable(Exception.class.getSimpleName(), e);        	
 			m.what = 5;
 			handler.sendMessage(m);
 			return false;
		}
	}
}
