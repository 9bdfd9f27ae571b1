/*
 * Shows the outcome of a plan subscription using the extras PlanConfActivity sends: product,
 * amount, pay method and PlanResult. onCreate fills the labels, then sets the button's role from
 * the pay method's balance. If the balance is below the amount, it shows the hint and the button
 * opens the deposit page through goToDeposit. Otherwise the hint is hidden and the button goes
 * back. Both closePage and goToDeposit finish this page.
 */
package com.talvenix.mobile.zyb;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.model.FundProduct;
import com.talvenix.mobile.model.PayMethod;
import com.talvenix.mobile.model.PlanResult;
import com.talvenix.mobile.util.ActivityLauncher;
import com.talvenix.mobile.util.DateUtils;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.ViewUtils;
import com.talvenix.mobile.zlpay.DepositActivity;

/**
 * 定投单结果展示，查看定投产品的基本信息、支付方式、订单金额等
 * 页面启动流程：{@link PlanConfActivity} 跳转至此界面
 */
public class PlanResultActivity extends BaseActionBarActivity {

	private static final String LOG_TAG = ReserveResultActivity.class.getSimpleName();

	private ActionBar actionBar;

	private Button depositButton;

	private FundProduct fundProduct;
	private double subAmount;
	private PayMethod payMethod;
	private PlanResult planResult;

	final void closePage() {
		finish();
	}

	final void goToDeposit() {
		Intent intent = new Intent(this, DepositActivity.class);
		// The bank account goes under "suggest_text_2" and the trade account under "tradeacco".
		// This page then finishes, so Back from the deposit page does not return here.
		intent.putExtra("suggest_text_2", payMethod.getBankAccount());
		intent.putExtra("tradeacco", payMethod.getTradeAccount());
		ActivityLauncher.launch(this, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plan_result);

		fundProduct = (FundProduct) getIntent().getSerializableExtra(
				FundProduct.class.getSimpleName());
		payMethod = (PayMethod) getIntent().getSerializableExtra("payname");
		// Defaults to 0 when missing; with 0, any non-negative balance takes the back-button
		// branch.
		subAmount = getIntent().getDoubleExtra("subamt", 0);
		// Used only for the order time shown below.
		planResult = (PlanResult) getIntent().getSerializableExtra(PlanResult.class.getSimpleName());

		// Show the Up button in the action bar.
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		TextView fundNameLabel = (TextView) this.findViewById(R.id.lblFundName);
		String[] text = {
				fundProduct.getPeriod() + "月",
				fundProduct.getYieldRate() + "%" };
		fundNameLabel.setText(ViewUtils.formatFundName(this, fundProduct.getName(), text));
		((TextView) this.findViewById(R.id.lblPayName)).setText(ViewUtils.formatPayName(this, payMethod));
		((TextView) this.findViewById(R.id.lblAmount)).setText(MoneyFormat.formatMoney(subAmount));
		((TextView) this.findViewById(R.id.lblAmtUppercase)).setText(MoneyFormat.toUppercase(subAmount));
		((TextView) findViewById(R.id.lblOrderTime)).setText(DateUtils
				.formatDateTime(planResult.getOrderTime()));

		depositButton = (Button) this.findViewById(R.id.btnDeposit);

		LinearLayout hintPanel = (LinearLayout) this.findViewById(R.id.panHint);
		// 支付方式余额小于认购金额时显示提示；否则隐藏提示
		if (payMethod.getBalance() < subAmount) {
			hintPanel.setVisibility(View.VISIBLE);
			String hint = getResources().getString(R.string.hint_plan);
			((TextView) findViewById(R.id.lblHint)).setText(ViewUtils
					.formatHint(this, hint));
			depositButton.setText(getResources().getText(
					R.string.text_desposit_now));
			depositButton.setOnClickListener(new DepositClickListener(this));
		} else {
			hintPanel.setVisibility(View.GONE);
			depositButton.setText(getResources().getText(R.string.text_back));
			// This branch still uses depositButton, only relabelled and given a different
			// listener.
			depositButton.setOnClickListener(new BackClickListener(this));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// This is called when the Home (Up) button is pressed
			// in the Action Bar.
			super.onBackPressed();
			return true;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
