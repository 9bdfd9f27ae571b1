/*
 * Confirms a plan subscription before it is sent. onCreate reads the product, amount and pay
 * method passed by PlanActivity under the same extra keys and shows them. It also reveals the risk
 * row when the fund's stored risk level is above the user's. startSubmit checks the password and
 * any visible check boxes, hides the keyboard, shows a busy dialog and starts submitTask on a new
 * thread, while submitPlan posts its outcome to uiHandler. openResult sets result 1, opens
 * PlanResultActivity with the same data plus the PlanResult, and finishes this page.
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
import android.view.MenuItem;
import android.view.View;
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
import com.talvenix.mobile.loader.FundDao;
import com.talvenix.mobile.model.FundInfo;
import com.talvenix.mobile.model.FundProduct;
import com.talvenix.mobile.model.PayMethod;
import com.talvenix.mobile.model.PlanResult;
import com.talvenix.mobile.request.PlanSubmitService;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.ViewUtils;

/**
 * 招赢宝计划认购确认，输入交易密码并验证输入合法性后，提交订单
 * 页面启动流程：{@link PlanActivity} 跳转至此输入界面
 */
public class PlanConfActivity extends BaseActionBarActivity implements DialogInterface.OnClickListener {
	static final String LOG_TAG = PlanConfActivity.class.getSimpleName();

	private ActionBar actionBar;
	private EditText passwordInput;
	private TableRow riskLevelRow;
	private TableRow agreementRow;
	private CheckBox riskCheckBox;
	private CheckBox agreeCheckBox;
	Button confirmButton;
	ProgressDialog progressDialog;

	private FundProduct fundProduct;
	private double subAmount;
	private PayMethod payMethod;
	/**
	 * Read by onClick: when set, dismissing a dialog also closes this page. Nothing in this class
	 * sets it.
	 */
	boolean shouldFinish = false;

	private Runnable submitTask = new PlanSubmitTask(this);

	private Handler uiHandler = new Handler(new PlanConfHandlerCallback(this));

	/**
	 * 转跳至定投单结果
	 */
	final void openResult(PlanResult result) {
		// Passes on the three extras this page received, plus the result under the PlanResult
		// simple name.
		Intent intent = new Intent(this, PlanResultActivity.class);
		intent.putExtra(FundProduct.class.getSimpleName(), fundProduct);
		intent.putExtra("subamt", subAmount);
		intent.putExtra("payname", payMethod);
		intent.putExtra(PlanResult.class.getSimpleName(), result);
		// Result 1 makes PlanActivity finish as well, so pressing Back from the result page skips
		// both input pages.
		setResult(1);
		startActivity(intent);
		finish();
	}

	/**
	 * 后台处理任务，提交订单
	 */
	final void submitPlan() {
		// Outcome codes for the handler: 1 with the PlanResult under "data", 6 with the service
		// message under "msg", and 5 with an empty Bundle for any other exception.
		Message uiAction = new Message();
		Bundle data = new Bundle();
		uiAction.setData(data);

		// The text was already checked by validatePassword in startSubmit before the submit thread
		// started.
		String tradepwd = this.passwordInput.getText().toString();

		try {
			// Yield rate and period come from the product, both accounts come from the chosen pay
			// method, and the amount is the one passed from PlanActivity.
			PlanResult result = new PlanSubmitService(tradepwd, fundProduct.getYieldRate(), fundProduct.getPeriod(),
					payMethod.getTradeAccount(), payMethod.getBankAccount(), subAmount).submit();

			uiAction.what = 1;// submitted, pass the result
			data.putSerializable("data", result);

			uiHandler.sendMessage(uiAction);
		} catch (ServiceException e) {
			uiAction.what = 6;// service error
			data.putString("msg", e.getMessage());
			uiHandler.sendMessage(uiAction);
		} catch (Exception e) {
			Log.e(LOG_TAG, "" + e.getMessage());
			uiAction.what = 5;
			uiHandler.sendMessage(uiAction);
		}
	}

	private boolean validateInput() {
		boolean ret = false;
		// A password failure is reported by validatePassword. The two check boxes count only when
		// their rows are visible, and the agreement is checked first, so at most one toast shows.
		if (ViewUtils.validatePassword(this, passwordInput)) {
			if (agreementRow.getVisibility() == View.VISIBLE
					&& !this.agreeCheckBox.isChecked()) {
				Toast.makeText(this, "请先阅读并同意《现金宝转换协议》",
						Toast.LENGTH_LONG).show();
			} else if (riskLevelRow.getVisibility() == View.VISIBLE
					&& !this.riskCheckBox.isChecked()) {
				Toast.makeText(this, "请确认是否购买超出您风险等级的产品",
						Toast.LENGTH_LONG).show();
			} else {
				ret = true;
			}
		}

		return ret;
	}

	/**
	 * 启动定投单提交流程
	 */
	final void startSubmit() {
		if (validateInput()) {
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Flag 0 hides the keyboard whether it was shown implicitly or explicitly.
			imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);// 强制隐藏键盘

			// Title and message are null because the content is replaced by the view_busy layout.
			// The dialog is kept in a field so it outlives this method.
			progressDialog = ProgressDialog.show(this, null, null);
			progressDialog.setContentView(R.layout.view_busy);

			// Each tap that passes validation starts a new thread running the same submitTask.
			new Thread(submitTask).start();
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

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismisses whichever dialog used this listener before checking shouldFinish.
		dialog.dismiss();

		if (this.shouldFinish) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plan_conf);

		fundProduct = (FundProduct) getIntent().getSerializableExtra(
				FundProduct.class.getSimpleName());
		payMethod = (PayMethod) getIntent().getSerializableExtra("payname");
		// Defaults to 0 when the extra is missing.
		subAmount = getIntent().getDoubleExtra("subamt", 0);

		// Show the Up button in the action bar.
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		TextView fundNameLabel = (TextView) this.findViewById(R.id.lblFundName);
		String[] text = {
				fundProduct.getPeriod() + "月",
				fundProduct.getYieldRate() + "%" };
		fundNameLabel.setText(ViewUtils
				.formatFundName(this, fundProduct.getName(), text));
		((TextView) this.findViewById(R.id.lblPayName)).setText(ViewUtils.formatPayName(this, payMethod));

		this.riskLevelRow = (TableRow) this.findViewById(R.id.panRiskLevel);
		this.agreementRow = (TableRow) this.findViewById(R.id.panAgreement);
		this.riskCheckBox = (CheckBox) this.findViewById(R.id.chkRiskLevel);
		this.agreeCheckBox = (CheckBox) this.findViewById(R.id.chkAgree);

		FundDao dao = new FundDao(this);
		// Risk data comes from the local fund store; when ZYB007 isn't found, the risk row keeps
		// its layout visibility.
		FundInfo myModel = dao.findByCode("ZYB007");

		// User risk grade
		if (myModel != null && myModel.getRiskLevel() > AppSession.getInstance().getUserInfo().getRiskLevel()) {
			this.riskLevelRow = (TableRow) this.findViewById(R.id.panRiskLevel);
			this.riskLevelRow.setVisibility(View.VISIBLE);
		}

		TextView tvAgreement = (TextView) this.findViewById(R.id.btnAgreement);
		tvAgreement.setOnClickListener(new AgreementClickListener(this));

		((TextView) this.findViewById(R.id.lblAmount)).setText(MoneyFormat.formatMoney(subAmount));
		((TextView) this.findViewById(R.id.lblAmtUppercase)).setText(MoneyFormat.toUppercase(subAmount));

		passwordInput = (EditText) this.findViewById(R.id.txtPassword);
		passwordInput.setOnEditorActionListener(new PasswordEditorActionListener(this));
		confirmButton = (Button) this.findViewById(R.id.btnConfirm);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));

	}

}
