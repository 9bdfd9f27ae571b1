/*
 * Shows an existing plan order, passed in the intent under the PlanOrder simple name, and lets the
 * user cancel it. onCreate fills the fixed fields from the order and starts loadPlanTask on a new
 * thread. loadPlanDetail finds the pay method whose bank and trade accounts both match the order,
 * then posts what 1 (or 5 on failure) to uiHandler. The cancel menu item opens a
 * CancelDialogFragment whose confirmation reaches onConfirm. onConfirm runs a PlanCancelTask on a
 * new thread and routes its outcome through a handler built with the busy dialog.
 */
package com.talvenix.mobile.zyb;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.CancelDialogFragment;
import com.talvenix.mobile.ConfirmListener;
import com.talvenix.mobile.R;
import com.talvenix.mobile.model.PayMethod;
import com.talvenix.mobile.model.PlanOrder;
import com.talvenix.mobile.request.PayMethodQuery;
import com.talvenix.mobile.util.ActivityLauncher;
import com.talvenix.mobile.util.DateUtils;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.ViewUtils;
import com.talvenix.mobile.zlpay.DepositActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class PlanDetailsActivity extends BaseActionBarActivity implements ConfirmListener {
	static final String LOG_TAG = PlanDetailsActivity.class.getSimpleName();

	private ActionBar actionBar;
	View loadingView;
	TextView payNameView;
	LinearLayout hintPanel;
	PayMethod payMethod;
	Button depositButton;
	PlanOrder planOrder;
	/**
	 * Set in onCreateOptionsMenu; null until the menu has been created.
	 */
	MenuItem cancelMenuItem;

	private Runnable loadPlanTask = new PlanDetailsLoadTask(this);

	private Handler uiHandler = new Handler(new PlanDetailsHandlerCallback(this));

	/**
	 * ask for confirmation to cancel this order
	 */
	private void showCancelDialog() {
		CancelDialogFragment confirm = new CancelDialogFragment();

		Bundle args = new Bundle();
		args.putString("title", "预约撤销确认");
		args.putString("message", "确定要撤销该预约吗？如果是，请在输入完交易密码后确定！");

		confirm.setArguments(args);
		// This activity receives the confirmation through onConfirm.
		confirm.setConfirmListener(this);
		// The fragment tag is the PlanOrder simple name.
		confirm.show(getSupportFragmentManager(), PlanOrder.class.getSimpleName());
	}

	/**
	 * 关闭当前页面
	 */
	final void closePage() {
		finish();
	}

	/**
	 * 转跳至充值
	 */
	final void goToDeposit() {
		Intent intent = new Intent(this, DepositActivity.class);
		intent.putExtra("suggest_text_2", payMethod.getBankAccount());
		intent.putExtra("tradeacco", payMethod.getTradeAccount());
		ActivityLauncher.launch(this, intent);
		// Needs payMethod set by loadPlanDetail. The bank account goes under "suggest_text_2" and
		// the trade account under "tradeacco", then this page closes.
		finish();
	}

	/**
	 * 加载该计划所用的支付方式
	 */
	final boolean loadPlanDetail() {
		Message uiAction = new Message();
		Bundle data = new Bundle();
		uiAction.setData(data);
		PayMethodQuery query = new PayMethodQuery();
		try {
			ArrayList list = query.queryPayMethods("ZYB006");
			// A null or empty list leaves payMethod unchanged, and what 1 is still sent.
			if (list != null && list.size() > 0) {
				Iterator it = list.iterator();
				while (it.hasNext()) {
					PayMethod condidate = (PayMethod) it.next();
					// Both accounts must match, and the first match wins. Null accounts on the
					// order throw here, which the catch reports as what 5.
					if (planOrder.getBankAccount().equals(condidate.getBankAccount())
							&& planOrder.getTradeAccount().equals(condidate.getTradeAccount())) {
						payMethod = condidate;
						break;
					}
				}
			}

			// No data is attached; the handler has to read payMethod from the field.
			uiAction.what = 1;// loaded
			uiHandler.sendMessage(uiAction);
			return true;
		} catch (Exception e) {
			Log.e(LOG_TAG, "" + e.getMessage(), e);
			data.putSerializable(Exception.class.getSimpleName(), e);
			uiAction.what = 5;// load failed
			uiHandler.sendMessage(uiAction);
			return false;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.reservation_details, menu);

		cancelMenuItem = menu.findItem(R.id.action_cancel);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// This is called when the Home (Up) button is pressed
			// in the Action Bar.
			super.onBackPressed();
			return true;
		case R.id.action_cancel:
			showCancelDialog();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * request to cancel this order.
	 */
	@Override
	public void onConfirm(String first, String second) {
		// Runs on the UI thread. The busy dialog is handed to the result callback rather than kept
		// in a field.
		ProgressDialog progress = ProgressDialog.show(this, null, null);

		progress.setContentView(this.getLayoutInflater().inflate(R.layout.view_busy, null));

		// Built here on the UI thread, so the cancel task's replies are handled on that thread.
		final Handler uiThreadCallback = new Handler(new PlanCancelResultCallback(this, progress));

		// defer to a thread for submitting the request
		Runnable doRequest = new PlanCancelTask(this, second, uiThreadCallback);

		// Only the second of the two dialog values goes to the task; first is not used here.
		new Thread(doRequest).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plan_details);

		// The intent must carry a PlanOrder, because every later read of planOrder assumes it is
		// not null.
		planOrder = (PlanOrder) getIntent().getSerializableExtra(PlanOrder.class.getSimpleName());

		loadingView = ViewUtils.initLoadingView(this);

		// Show the Up button in the action bar.
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		((TextView) findViewById(R.id.lblYieldRate))
				.setText(planOrder.getYieldRate() + "%");
		((TextView) findViewById(R.id.lblPeriod))
				.setText(planOrder.getPeriod() + "个月");
		((TextView) findViewById(R.id.lblAmount)).setText(MoneyFormat
				.formatMoney(planOrder.getAmount()));
		((TextView) findViewById(R.id.lblAmtUppercase))
				.setText(MoneyFormat.toUppercase(planOrder.getAmount()));
		((TextView) findViewById(R.id.lblOrderTime)).setText(DateUtils
				.formatDateTime(planOrder.getOrderTime()));

		String hint = getResources().getString(R.string.hint_plan_insufficient_balance);
		((TextView) findViewById(R.id.lblHint)).setText(ViewUtils
				.formatHint(this, hint));

		((TextView) findViewById(R.id.lblPlanStatus)).setText("正常");
		((TextView) findViewById(R.id.lblPlanRemark)).setText(planOrder.getRemark());

		payNameView = (TextView) this.findViewById(R.id.lblPayName);
		hintPanel = (LinearLayout) this.findViewById(R.id.panHint);
		depositButton = (Button) this.findViewById(R.id.btnDeposit);

		// The pay method lookup runs off the UI thread and starts only after the views above have
		// been looked up.
		new Thread(loadPlanTask).start();
	}

}
