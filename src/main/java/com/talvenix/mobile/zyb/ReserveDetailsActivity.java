/*
 * Shows one existing reservation plan, passed in as a PlanOrder extra, and lets the user cancel
 * it. A worker thread looks up the pay method whose channel id and account number both equal the
 * plan's; through the field handler it then puts that method's label on screen and hides the
 * loading view. Cancelling goes through CancelDialogFragment, whose confirmed value reaches
 * onConfirm and is sent with the plan id by TransRequest on another thread. A second, local
 * handler closes the screen on success or shows the error.
 */
package com.talvenix.mobile.zyb;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.CancelDialogFragment;
import com.talvenix.mobile.ConfirmListener;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.PayMethod;
import com.talvenix.mobile.model.PlanOrder;
import com.talvenix.mobile.service.PayMethodQuery;
import com.talvenix.mobile.service.TransRequest;
import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class ReserveDetailsActivity extends BaseActionBarActivity implements ConfirmListener {

	final static String TAG = PlanDetailsActivity.class.getSimpleName();

	private ActionBar actionBar;
	
	TextView payNameLabel;
	
	Button backButton;
	
	/**
	 * Read from the intent under PlanOrder's simple class name and dereferenced immediately in
	 * onCreate, so the extra must be present.
	 */
	PlanOrder plan;
	
	/**
	 * Stays null if no loaded pay method matches the plan.
	 */
	PayMethod payMethod;
	
	View loadingView;
	
	MenuItem cancelItem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reserve_details);
		
		plan = (PlanOrder) this.getIntent().getSerializableExtra(PlanOrder.class.getSimpleName());
		
		loadingView = ViewUtils.showLoadingView(this);
		
    	actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        
		TextView textView = (TextView) findViewById(R.id.lblFundName);
		textView.setText(new StringBuilder(String.valueOf(plan.getFundName())).append(" ").append(plan.getFundCode()).toString());
        
		textView = (TextView) findViewById(R.id.lblAmount);
		textView.setText(com.talvenix.mobile.util.MoneyFormat.formatAmount(plan.getAmount()));

		textView = (TextView) findViewById(R.id.lblAmtUppercase);
		textView.setText(com.talvenix.mobile.util.MoneyFormat.toUppercase(plan.getAmount()));
		
		textView = (TextView) findViewById(R.id.lblOrderTime);
		textView.setText(com.talvenix.mobile.util.DateUtils.formatDateTime(plan.getOrderTime()));
		
		textView = (TextView) findViewById(R.id.lblPlanStatus);
		// The status always shows the same fixed text, whatever the plan holds.
		textView.setText("正常");

		textView = (TextView) findViewById(R.id.lblPlanRemark);
		textView.setText(plan.getRemark());

        payNameLabel = (TextView) findViewById(R.id.lblPayName);
	
        backButton = (Button)findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});
		
        // The pay-method lookup runs off the UI thread; the loading view stays up until the
        // handler replies.
        Thread thread = new Thread(loadTask);
        thread.start();
	}
	
	final void close(){
		this.finish();
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.reservation_details, menu);
        
        cancelItem = menu.findItem(R.id.action_cancel);
        
        return true;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem){
		boolean processed = false;
		switch(menuItem.getItemId()){
		// Cancel in the action bar opens the confirmation dialog instead of cancelling directly.
		case R.id.action_cancel:
			this.confirmCancel();
			processed = true;
			break;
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
	
	private void confirmCancel(){
		CancelDialogFragment dialog = new CancelDialogFragment();

		Bundle args = new Bundle();
		args.putString("title", "预约撤销确认");
		args.putString("message", "确定要撤销该预约吗？如果是，请在输入完交易密码后确定！");

		dialog.setArguments(args);
		// The fragment reports back through onConfirm, and its value is passed to cancelPlan
		// together with the plan id.
		dialog.setConfirmListener(this);
		dialog.show(getSupportFragmentManager(),
				PlanOrder.class.getSimpleName());
	}
	
	@Override
	public void onConfirm(String key, final String value) {
		final ProgressDialog progressDialog = ProgressDialog.show(this, null, null);
		View view = this.getLayoutInflater().inflate(R.layout.view_busy, null);
		progressDialog.setContentView(view);

		// A local handler, separate from the field one, so its codes 1 and 5 mean only cancel
		// success and cancel failure; it dismisses the busy dialog before acting.
		final Handler handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				progressDialog.dismiss();
				switch (msg.what) {
				case 1:
					ReserveDetailsActivity.this.close();
					break;
					
				case 5:// Exception:
					ViewUtils.showMessage(ReserveDetailsActivity.this, msg.getData()
							.getString("msg"), false);
					break;
				}
				return false;
			}
		});

		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				Message message = new Message();
				Bundle bundle = new Bundle();
				message.setData(bundle);
				
				try {
					//cancel
					TransRequest request = new TransRequest();
					request.cancelPlan(value, plan.getPlanId());

					message.what = 1;
					handler.sendMessage(message);
					return;
				} catch (Exception e) {
					// The failure text is a fixed prefix followed by the exception's message.
					bundle.putString("msg",
							"\u64A4\u9500\u5931\u8D25\uFF1A" + e.getMessage());
					message.what = 5;
					handler.sendMessage(message);
				}
			}
		});
		thread.start();
	}
		
	
	private Runnable loadTask = new Runnable(){
		public void run() {	
			loadMatchingPayMethod();
		}
	};
	
	/**
	 * Code 1 means the lookup finished and code 5 means it failed; the loading view is hidden
	 * either way.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch(msg.what){
			case 1:
				// With no match, the label keeps its layout text.
				if(payMethod != null){
					payNameLabel.setText(ViewUtils.formatPayMethod(ReserveDetailsActivity.this, payMethod));
				}
				break;
			case 5:
		    	Exception e = (Exception) msg.getData().getSerializable(Exception.class.getSimpleName());
				if(e instanceof ServiceException){
					ServiceException serviceException = (ServiceException) e;
					ViewUtils.showMessage(ReserveDetailsActivity.this, serviceException.getMessage());
				}else{
					ViewUtils.showIconAlert(ReserveDetailsActivity.this, R.drawable.icon_alert, R.string.msg_abort_invalid_server_response);
				}
				break;
			}
			loadingView.setVisibility(View.GONE);
			return false;
		}
	});
		
	/**
	 * Queries pay methods for a fixed fund code instead of the plan's, and takes the first one
	 * whose channel id and account number both equal the plan's. A null or empty list still posts
	 * code 1 and leaves payMethod null.
	 */
	final boolean loadMatchingPayMethod(){
		Message m = new Message();
		Bundle bundle = new Bundle();
		m.setData(bundle);

		PayMethodQuery service = new PayMethodQuery();
		try{
            ArrayList payMethods = service.queryPayMethods("ZYB006");
            if(payMethods != null && payMethods.size() > 0){
            	Iterator it = payMethods.iterator();
            	while(it.hasNext()){
            		PayMethod current = (PayMethod)it.next();
					// equals is called on the plan's values, so a null channel id or account
					// number in the plan throws, and the exception is posted as code 5.
					if(plan.getChannelId().equals(current.getChannelId()) &&
	            			plan.getAccountNo().equals(current.getAccountNo())){
	            		payMethod = current;
	            		break;
	            	}
            	}
        	}
			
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

	
}
