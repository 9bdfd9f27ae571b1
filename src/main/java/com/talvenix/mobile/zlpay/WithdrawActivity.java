/*
 * Lets the user pick one fund from a list, enter an amount to withdraw from it, and hand those
 * details to the confirmation screen. onCreate wires the views and starts loadFundsTask on a new
 * thread. The load methods post their results to handler as Message codes: 1 or 2 with a
 * Serializable under "data", 6 with a service message under "msg", and 5 for any other failure.
 * Choosing a fund in the dialog fills fundCode, fundName and minAmount. Through showFund it also
 * fills the trade account, pay name and available amount, which goToConfirm validates against and
 * forwards.
 */
package com.talvenix.mobile.zlpay;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.AccountCategory;
import com.talvenix.mobile.model.Fund;
import com.talvenix.mobile.request.AccountService;
import com.talvenix.mobile.request.FundListRequest;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;

/**
 * 取现Activity
 */
public class WithdrawActivity extends BaseActionBarActivity implements DialogInterface.OnClickListener {
	
	static final String TAG = WithdrawActivity.class.getSimpleName();
	
	/**
	 * BUSY VIEW
	 */
	View busyView;
	
	/**
	 * ActionBar
	 */
	private ActionBar actionBar;
	
	/**
	 * 取现至的基金公司名称
	 */
	private TextView redToView;
	/**
	 * TA交易帐号
	 */
	private String tradeAccount;
	/**
	 * PAYNAME
	 */
	private String payName;
	
	/**
	 * 基金代码
	 */
	String fundCode;
	/**
	 * 基金名称
	 */
	String fundName;
	/**
	 * 选择基金按钮
	 */
	Button fundButton;
	/**
	 * 可选基金列表
	 */
	ArrayList fundList;
	/**
	 * 取现金额
	 */
	EditText amountInput;
	/**
	 * 金额大写
	 */
	TextView amountUppercaseView;
	/**
	 * 最小赎回金额
	 */
	double minAmount = 100.0;
	/**
	 * 可用金额
	 */
	double availableAmount;
	/**
	 * 取现按钮
	 */
	private Button redeemButton;
	
	ArrayList pendingList;

	/**
	 * AccountCategory
	 */
	AccountCategory fundDetail = null;
	
	/**
	 * Task to load the funds.
	 */
	private Runnable loadFundsTask = new FundListLoadTask(this);
	
	/**
	 * handler
	 */
	private Handler handler = new Handler(new WithdrawHandlerCallback(this));
	
	/**
	 * 将指定基金的交易帐号、PAYNAME和可用金额显示到界面上
	 */
	final void showFund(Fund fund) {
		// A null fund clears the selection: the label empties and availableAmount becomes 0, so
		// any later amount check runs against zero available funds.
		if(fund != null){
			tradeAccount = fund.getTradeAccount();
			payName = fund.getPayName();
			redToView.setText(payName);
			availableAmount = fund.getAvailableAmount();
		}else{
			tradeAccount = null;
			payName = null;
			redToView.setText("");
			availableAmount = 0;
		}
	}
	
	/**
	 * 取现
	 */
	final void goToConfirm(){
		// The amount text is parsed only after validateAmount passes. The extra keys below are the
		// same ones WithdrawConfActivity reads in its onCreate.
		if (validateAmount()) {
			Intent intent = new Intent(this, WithdrawConfActivity.class);
			intent.putExtra("suggest_text_2", fundCode);
			intent.putExtra("suggest_text_1", fundName);
			intent.putExtra("subamt", Double.parseDouble(amountInput.getText().toString()));
			intent.putExtra("payname", payName);
			intent.putExtra("tradeacco", tradeAccount);
			// Request code 1 is matched in onActivityResult together with result code 1, which
			// WithdrawConfActivity sets just before opening the result screen.
			startActivityForResult(intent, 1);
		}
	}
	
	/**
	 * 验证金额
	 */
	private boolean validateAmount(){
		// Checks the typed amount against the current minAmount and availableAmount, both of which
		// change whenever a fund is picked in onClick.
		return ViewUtils.validateAmount(this, amountInput, minAmount, availableAmount);
	}
	
	/**
	 * 读取可取现的基金信息
	 */
	final void loadFundDetail(){
		// The Bundle is attached before it is filled; the puts below still reach the handler
		// because the message keeps a reference to this same Bundle.
		Message msg = new Message();
		Bundle data = new Bundle();
		msg.setData(data);
		
		AccountService svc = new AccountService();
		try {
			// Queries the default account category; on success the category travels to the handler
			// as code 1 under the key "data".
			AccountCategory category = svc.queryAccount(new String[]{AccountCategory.DEFAULT_CATEGORY});
			msg.what = 1;
			data.putSerializable("data", category);
			handler.sendMessage(msg);
		} catch(ServiceException se){
			msg.what = 6;
			data.putString("msg", se.getMessage());
			handler.sendMessage(msg);
		} catch (Exception e) {
			// Concatenating with an empty string turns a null exception message into the text
			// "null", so Log.e is always given a string.
			Log.e(TAG, ""+e.getMessage());
			msg.what = 5;
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * 读取可取现的基金列表
	 */
	final void loadFundList(){
		Message msg = new Message();
		Bundle data = new Bundle();
		msg.setData(data);
		
		FundListRequest req = new FundListRequest();
		try {
			ArrayList funds = req.fetchFunds();
			// Code 2 separates the fund list from the account category that loadFundDetail sends
			// as code 1, though both use the key "data".
			msg.what = 2;
			data.putSerializable("data", funds);
			handler.sendMessage(msg);
		} catch(ServiceException se){
			msg.what = 6;
			data.putString("msg", se.getMessage());
			handler.sendMessage(msg);
		} catch (Exception e) {
			Log.e(TAG, ""+e.getMessage());
			msg.what = 5;
			handler.sendMessage(msg);
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Finishing here closes this form once the confirmation step reports a submitted
		// withdrawal, so leaving the result screen does not return to the filled-in form.
		if(requestCode == 1 && resultCode == 1){
			finish();
		}
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is used directly as an index into fundList, so the dialog's choices must follow
		// fundList's order, and the list must be loaded before this runs.
		Fund item = (Fund) fundList.get(which);
		fundCode = item.getFundCode();
		fundName = ViewUtils.getFundDisplayName(this, item);
		fundButton.setText(fundName);
		// For example, picking a fund whose minimum is 1000.0 changes both the hint and the lower
		// bound passed to validateAmount from the default 100.0 to 1000.0.
		minAmount = item.getMinAmount();
		amountInput.setHint(MoneyFormat.formatMinAmountHint(minAmount));
		showFund(item);
	}
	
	/*
	 * Called when the activity is first created. 
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw);
		
		//BUSY VIEW
		busyView = ViewUtils.createBusyView(this);

		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		redToView = (TextView) findViewById(R.id.lblRedTo);
		
		fundButton = (Button) findViewById(R.id.btnFund);
		// The fund button starts disabled in onCreate.
		fundButton.setEnabled(false);
		fundButton.setOnClickListener(new FundButtonClickListener(this));
		
		amountInput = (EditText) findViewById(R.id.txtAmount);
		// Before any fund is chosen, the hint reflects the default minAmount of 100.0.
		amountInput.setHint(MoneyFormat.formatMinAmountHint(minAmount));
		amountUppercaseView = (TextView) findViewById(R.id.lblAmtUppercase);
		
		amountInput.addTextChangedListener(new AmountTextWatcher(this));
		
		redeemButton = (Button) findViewById(R.id.btnRed);
		redeemButton.setOnClickListener(new RedeemClickListener(this));
		
		Button btnRedAll = (Button) findViewById(R.id.btnRedAll);
		btnRedAll.setOnClickListener(new RedeemAllClickListener(this));
		
		// Loading runs on a new thread; results come back through handler, which was created on
		// the main thread along with the activity and so delivers them there.
		new Thread(loadFundsTask).start();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:
			// The action bar's up arrow behaves like the back key.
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
