/*
 * Confirms a reservation by showing the fund, pay method and amount passed from ReserveActivity
 * and asking for the trade password and any visible agreement or risk acknowledgement. submit
 * validates the input, shows a busy dialog and sends the reservation on a worker thread. doReserve
 * posts code 1 with the result, code 6 with a server message, or code 5 on other failures to a
 * handler on the UI thread. On success, goToResult opens ReserveResultActivity with the same data,
 * sets result 1 so the calling screen closes, invalidates the session and finishes.
 */
package com.talvenix.mobile.zyb;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.talvenix.mobile.model.PlanResult;
import com.talvenix.mobile.service.ReserveRequest;
import com.talvenix.mobile.util.ViewUtils;

public class ReserveConfActivity extends BaseActionBarActivity implements DialogInterface.OnClickListener{

	final static String TAG = ReserveConfActivity.class.getSimpleName();

	private ActionBar actionBar;
	
	String fundCode;
	private String fundName;
	
	/**
	 * Received as the payname extra; its account number and channel id go into the reservation
	 * request.
	 */
	private PayMethod payMethod;
	private EditText passwordEdit;
	/**
	 * Taken from the subamt extra, or 0 if the extra is absent.
	 */
	private double amount;
	
	/**
	 * The visibility of these rows decides which checkboxes validateInput requires.
	 */
	private TableRow riskRow, agreementRow;
	private CheckBox riskCheck, agreeCheck;
	
	Button confirmButton;
	/**
	 * Non-null and showing while a submission is in flight; submit uses this to ignore repeated
	 * taps.
	 */
	ProgressDialog busyDialog;
	
	/**
	 * When true, onClick also finishes the activity after dismissing the dialog.
	 */
	boolean finishOnClose = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reserve_conf);
		
		fundCode = this.getIntent().getStringExtra("suggest_text_2");
		fundName = this.getIntent().getStringExtra("suggest_text_1");
		// These extra keys match the ones ReserveActivity.goToConfirm writes and goToResult
		// forwards.
		payMethod = (PayMethod) this.getIntent().getSerializableExtra("payname");
		amount = this.getIntent().getDoubleExtra("subamt", 0);

    	actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        
		TextView textView = (TextView) findViewById(R.id.lblFundName);
		textView.setText(new StringBuilder(String.valueOf(fundName)).append(" ").append(fundCode).toString());
        
		textView = (TextView) findViewById(R.id.lblPayName);
		textView.setText(ViewUtils.formatPayMethod(this, payMethod));

		riskRow = (TableRow) this.findViewById(R.id.panRiskLevel);
		agreementRow = (TableRow) this.findViewById(R.id.panAgreement);
		riskCheck = (CheckBox) this.findViewById(R.id.chkRiskLevel);
		agreeCheck = (CheckBox) this.findViewById(R.id.chkAgree);

		FundInfo fundInfo = new FundDao(this).findByCode(fundCode);
		// Without a cached fund record, the risk row keeps its layout visibility.
		if(fundInfo != null){
			//show risk level confirmation when the risk level of this fund
			//is higher than this investor's
			if(fundInfo.getRiskLevel() > AppSession.getInstance().getUser().getRiskLevel()){
				riskRow = (TableRow) this.findViewById(R.id.panRiskLevel);
				riskRow.setVisibility(View.VISIBLE);
			}
		}

		TextView agreementButton = (TextView)findViewById(R.id.btnAgreement);
		agreementButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ReserveConfActivity.this, AgreementsActivity.class);
				
				// Opens the agreements screen filtered to the ZYB product category.
				intent.putExtra("category", ProductCategory.ZYB);
				startActivity(intent);
			}
		});
		
		TextView agreementButton2 = (TextView)findViewById(R.id.btnAgreement2);
		String rawText = getResources().getString(R.string.hint_zxgs_pdt_agreement);
		agreementButton2.setText(rawText);
		agreementButton2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens a fixed disclosure page in Zxgs2Activity through its url extra.
				String url = "http://www.fundsite.example/webapp/disclaimerList.do?intCode=10&navIndex=46";
				
				Intent intent = new Intent(ReserveConfActivity.this, Zxgs2Activity.class);
				intent.putExtra("url", url);
				startActivity(intent);
			}
		});
		
		textView = (TextView) findViewById(R.id.lblAmount);
		textView.setText(com.talvenix.mobile.util.MoneyFormat.formatAmount(amount));

		textView = (TextView) findViewById(R.id.lblAmtUppercase);
		textView.setText(com.talvenix.mobile.util.MoneyFormat.toUppercase(amount));
		
        passwordEdit = (EditText) findViewById(R.id.txtPassword);
        passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        	@Override
        	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        		// The Done key submits, the same as the confirm button.
        		if(actionId == EditorInfo.IME_ACTION_DONE) {
        			submit();
        			return true;
        		} else {
        			return false;
        		}
        	}
        	
        });

        confirmButton = (Button)findViewById(R.id.btnConfirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
        
	}
	
	/**
	 * Called on the UI thread from the handler. Result code 1 tells ReserveActivity to close, and
	 * the session is invalidated after the result screen starts and before this one finishes.
	 */
	final void goToResult(PlanResult result){
		Intent intent = new Intent(this, ReserveResultActivity.class);
	    intent.putExtra("suggest_text_2", fundCode);
	    intent.putExtra("suggest_text_1", fundName);
	    intent.putExtra("subamt", amount);
	    intent.putExtra("payname", payMethod);
        intent.putExtra(PlanResult.class.getSimpleName(), result);

		this.setResult(1);
		this.startActivity(intent);
		
		AppSession.getInstance().invalidate();
		
		this.finish();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem){
		boolean processed = false;
		switch(menuItem.getItemId()){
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

	final void submit(){
		// Returns while a previous submission's busy dialog is still up, so a double tap sends
		// only one request.
		if(busyDialog != null && busyDialog.isShowing()){
			return;
		}
		if(validateInput()){
	        // Hides the keyboard before the busy dialog covers the screen.
	        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);    
	        imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
	        
			// A bare progress dialog whose content is replaced by the busy layout; the handler
			// dismisses it when a reply arrives.
			busyDialog = ProgressDialog.show(this, null, null);
			busyDialog.setContentView(R.layout.view_busy);		
			
			Thread thread = new Thread(submitTask);
			thread.start();
		}
	}
	
	/**
	 * Checks the password first, then the agreement, then the risk acknowledgement, so at most one
	 * toast appears and it names the first unmet condition.
	 */
	private boolean validateInput(){
		boolean valid = ViewUtils.validatePassword(this, passwordEdit);
		if(valid){
			String errorMsg = null;
			// Each row is enforced only while it is visible; onCreate makes the risk row visible
			// when the fund's risk level exceeds the user's.
			if(agreementRow.getVisibility() == View.VISIBLE && !agreeCheck.isChecked()){
				errorMsg = "请先阅读并同意《现金宝转换协议》和《产品协议》";
				valid = false;
			}else if(riskRow.getVisibility() == View.VISIBLE && !riskCheck.isChecked()){
				errorMsg = "请确认是否购买超出您风险等级的产品";
				valid = false;
			}
				
			if(errorMsg != null){
				Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
			}
		}
		return valid;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {	
		dialog.dismiss();
		if(finishOnClose)
			finish();
	}
		
	private Runnable submitTask = new Runnable(){
		public void run() {	
			doReserve();
		}
	};
	
	/**
	 * Created on the main thread during construction, so replies are handled on the UI thread.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch(msg.what){
			case 1:
				PlanResult result = (PlanResult) msg.getData().getSerializable("data");
				ReserveConfActivity.this.goToResult(result);
				break;
			case 5:
				//unknown error
		    	ViewUtils.showIconAlert(ReserveConfActivity.this, R.drawable.icon_alert, R.string.msg_abort_invalid_server_response);
				break;				
			case 6:
				//error from server application
		    	ViewUtils.showIconAlert(ReserveConfActivity.this, R.drawable.icon_alert, msg.getData().getString("msg"));
				break;
			}
			// Dismissed for every code; on code 1, goToResult has already called finish by this
			// point.
			busyDialog.dismiss();
			return false;
		}
	});
	
	/**
	 * Runs on the submit thread. A ServiceException is posted as code 6 with its message so the
	 * server's text is shown; any other exception is logged and posted as code 5, which shows a
	 * generic alert.
	 */
	final void doReserve(){
    	Message m = new Message();
		Bundle bundle = new Bundle();
		m.setData(bundle);

		String password = passwordEdit.getText().toString();
		try{
            ReserveRequest request = new ReserveRequest(password, fundCode, payMethod.getAccountNo(), payMethod.getChannelId(), amount);
            PlanResult result = request.execute();
            bundle.putSerializable("data", result);
            m.what = 1;
            handler.sendMessage(m);
		}catch(ServiceException e){
			m.what = 6;
			bundle.putString("msg", e.getMessage());
			handler.sendMessage(m);
		}catch(Exception e){
			Log.e(TAG, "" + e.getMessage());
 			m.what = 5;
 			handler.sendMessage(m);
		}
	}
	

}
