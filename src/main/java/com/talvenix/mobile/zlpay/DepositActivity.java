/*
 * Collects a deposit order: a fund, a pay account and an amount, then hands them to
 * DepositConfActivity. onCreate starts a background thread with loadAccountsTask, and
 * loadPayAccounts and loadFunds each send their result to a handler bound to the thread that built
 * the activity; DataHandlerCallback receives them there. Picks from the fund and pay account lists
 * come back through onItemSelected, which fills the fields startDeposit later reads. When the
 * confirmation screen returns result 1, this screen closes too.
 */
package com.talvenix.mobile.zlpay;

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
import android.widget.Toast;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.BankSearchListener;
import com.talvenix.mobile.FundPicker;
import com.talvenix.mobile.PayAccount;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.service.BillListApi;
import com.talvenix.mobile.service.PayMethodQuery;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;

public class DepositActivity extends BaseActionBarActivity implements BankSearchListener {

	static final String TAG = DepositActivity.class.getSimpleName();

	private ActionBar actionBar;

	Button fundButton;
	Button payNameButton;
	EditText amountInput;
	TextView upperCaseAmount;
	private Button depositButton;

	View loadingView;

	ArrayList fundList;
	ArrayList payAccounts;

	String fundCode;
	String fundName;
	String tradeAccount;
	String payName;
	/**
	 * Set from the chosen fund's getAmountLimit and passed to ViewUtils.validateAmount; stays 0
	 * until a matching fund is picked.
	 */
	double fundBalance;

	private Runnable loadAccountsTask = new LoadAccountsRunnable(this);
	private Handler handler = new Handler(new DataHandlerCallback(this));

	final void startDeposit() {
		// The amount is parsed only after validation passes, and goes on as a double under
		// "subamt"; request code 1 ties the reply to onActivityResult.
		if (validateInput()) {
			Intent intent = new Intent(this, DepositConfActivity.class);

			intent.putExtra("suggest_text_2", fundCode);
			intent.putExtra("suggest_text_1", fundName);
			intent.putExtra("subamt", Double.parseDouble(amountInput.getText()
					.toString()));
			intent.putExtra("payname", payName);
			intent.putExtra("tradeacco", tradeAccount);

			startActivityForResult(intent, 1);
		}
	}

	private boolean validateInput() {
		boolean validateResult = false;

		// An empty trade account shows a toast and skips the amount check; otherwise the result is
		// whatever validateAmount returns.
		if (StringUtils.isEmpty(tradeAccount)) {
			Toast.makeText(this, "无效的扣款账户", Toast.LENGTH_SHORT).show();
		} else if (ViewUtils.validateAmount(this, amountInput, fundBalance)) {
			validateResult = true;
		}

		return validateResult;
	}

	/**
	 * Runs a blocking query and reports through the handler: what 1 carries the list under "data",
	 * 6 a service error text under "msg", 5 any other failure with no data.
	 */
	final void loadPayAccounts() {
		Message message = new Message();
		Bundle bundle = new Bundle();
		message.setData(bundle);

		PayMethodQuery service = new PayMethodQuery();
		try {
			ArrayList list = service.execute();
			message.what = 1;
			bundle.putSerializable("data", list);
			handler.sendMessage(message);
		} catch (ServiceException se) {
			message.what = 6;
			bundle.putString("msg", se.getMessage());
			handler.sendMessage(message);
		} catch (Exception ex) {
			Log.e(TAG, "" + ex.getMessage());
			message.what = 5;
			handler.sendMessage(message);
		}
	}

	/**
	 * Same reporting scheme as loadPayAccounts, but a successful fund list uses what 2 so the
	 * callback can tell the two results apart.
	 */
	final void loadFunds() {
		Message message = new Message();
		Bundle bundle = new Bundle();
		message.setData(bundle);

		BillListApi service = new BillListApi();
		try {
			ArrayList list = service.fetch();
			message.what = 2;
			bundle.putSerializable("data", list);
			handler.sendMessage(message);
		} catch (ServiceException se) {
			message.what = 6;
			bundle.putString("msg", se.getMessage());
			handler.sendMessage(message);
		} catch (Exception ex) {
			Log.e(TAG, "" + ex.getMessage());
			message.what = 5;
			handler.sendMessage(message);
		}
	}

	@Override
	public void onItemSelected(String type, String code, String name) {
		// The type string is compared with simple class names, so a pay account pick sets the
		// trade account and a fund pick sets the fund and its limit.
		if (PayAccount.class.getSimpleName().equals(type)) {
			payNameButton.setText(name);
			tradeAccount = code;
			payName = name;
		} else if (FundPicker.class.getSimpleName().equals(type)) {
			fundButton.setText(name);
			fundCode = code;
			fundName = name;

			// Requires fundList to be loaded before a fund is picked. With no matching code
			// fundBalance keeps its old value; with several matches the last one wins. For example
			// a fund with limit 50000 sets fundBalance to 50000 and puts its formatted limit in
			// the hint.
			for (com.talvenix.mobile.model.FundInfo fundInfo : (ArrayList<com.talvenix.mobile.model.FundInfo>) fundList) {
				if (fundInfo.getFundCode().equals(fundCode)) {
					fundBalance = fundInfo.getAmountLimit();

					amountInput.setHint(MoneyFormat.formatLimit(fundBalance));
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// DepositConfActivity sets result 1 before opening the result screen, so a finished
		// deposit also closes this form.
		if (requestCode == 1 && resultCode == 1) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deposit);

		// A caller may preselect the fund code and trade account through these extras; names are
		// only set by later picks.
		this.fundCode = this.getIntent().getStringExtra("suggest_text_2");
		this.tradeAccount = this.getIntent().getStringExtra("tradeacco");

		loadingView = ViewUtils.createLoadingView(this);

		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		payNameButton = (Button) this.findViewById(R.id.btnPayName);
		// Both pickers start disabled so they can't be opened before any data has arrived.
		payNameButton.setEnabled(false);
		payNameButton.setOnClickListener(new PayNameClickListener(this));

		fundButton = (Button) this.findViewById(R.id.btnFund);
		fundButton.setEnabled(false);
		fundButton.setOnClickListener(new FundClickListener(this));

		amountInput = (EditText) this.findViewById(R.id.txtAmount);
		upperCaseAmount = (TextView) this.findViewById(R.id.lblAmtUppercase);
		amountInput.addTextChangedListener(new UpperCaseWatcher(this));

		depositButton = (Button) this.findViewById(R.id.btnDeposit);
		depositButton.setOnClickListener(new DepositClickListener(this));

		// 开始获取基本数据
		new Thread(loadAccountsTask).start();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean retVal = true;

		switch (item.getItemId()) {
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
