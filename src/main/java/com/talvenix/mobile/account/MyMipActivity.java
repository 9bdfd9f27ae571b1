/*
 * Shows one MipInfo passed in as an extra and lets the user edit, pause, resume or cancel it, or
 * open the calculator. onCreate fills the views through refreshViews and starts refreshTask on a
 * new thread; loadFundList posts the pay methods, or an error, to messageHandler for
 * MipMessageCallback. Pause, resume and cancel open a CancelDialogFragment tagged with the target
 * state. Its confirmation arrives in onConfirm together with the password, which starts
 * FundListLoadTask behind a busy dialog. An edit result from MipActivity replaces mip, redraws the
 * views and sets result 1 for this screen's caller.
 */
package com.talvenix.mobile.account;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.CancelDialogFragment;
import com.talvenix.mobile.ConfirmListener;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.MipInfo;
import com.talvenix.mobile.service.PayMethodQuery;
import com.talvenix.mobile.trans.MipActivity;
import com.talvenix.mobile.util.ActivityLauncher;
import com.talvenix.mobile.util.DateUtils;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;

public class MyMipActivity extends BaseActionBarActivity implements ConfirmListener {
	static final String TAG = MyMipActivity.class.getSimpleName();
	TextView payNameView;
	private TextView amountView;
	private TextView cycleView;
	private TextView firstDateView;
	private TextView mipDateView;
	private TextView nextDateView;
	TextView statusView;
	MipInfo mip;

	View progressView;
	/**
	 * Read by onActivityResult to turn mip's pay id into the name shown in payNameView.
	 */
	ArrayList fundList;

	/**
	 * Menu items captured in onCreateOptionsMenu; they are null until then, so updateMenu must not
	 * run earlier.
	 */
	MenuItem editItem;
	MenuItem pauseItem;
	MenuItem cancelItem;

	private Runnable refreshTask = new MipRefreshTask(this);
	private Handler messageHandler = new Handler(new MipMessageCallback(this));

	/**
	 * 页面布局渲染
	 */
	private void refreshViews() {
		// 购买金额
		amountView.setText(MoneyFormat.formatAmount(mip.getAmount()));

		// 定投周期
		cycleView.setText(ViewUtils.getCycleText(this, mip.getCycle()));

		// 定投日
		if ("MM".equals(mip.getCycle())) {
			// Monthly plans ("MM") pass the first date's getDate() to formatMipDay, and every
			// other cycle passes its getDay(), so the shown day comes from the start date, not
			// from the next run.
			mipDateView.setText(DateUtils.formatMipDay(mip.getCycle(), mip.getFirstDate().getDate()));
		} else {
			mipDateView.setText(DateUtils.formatMipDay(mip.getCycle(), mip.getFirstDate().getDay()));
		}

		// 下次执行时间
		nextDateView.setText(DateUtils.formatDate(mip.getNextDate()));

		// 定投起始日期
		firstDateView.setText(DateUtils.formatDate(mip.getFirstDate()));

		// 定投状态
		statusView.setText(ViewUtils.getMipStatusText(this, mip.getStatus()));
	}

	final void updateMenu() {
		// Status "P" offers resume and "N" offers pause; any other status hides edit, pause and
		// cancel and leaves the calculator item untouched.
		if ("P".equals(this.mip.getStatus())) {// 暂停
			pauseItem.setIcon(getResources().getDrawable(R.drawable.ic_action_play_over_video));
			pauseItem.setTitle(getResources().getString(R.string.action_mip_play));
		} else if ("N".equals(this.mip.getStatus())) {// 启动
			pauseItem.setIcon(getResources().getDrawable(R.drawable.ic_action_pause_over_video));
			pauseItem.setTitle(getResources().getString(R.string.action_mip_pause));
		} else {
			editItem.setVisible(false);
			pauseItem.setVisible(false);
			cancelItem.setVisible(false);
		}
	}

	/**
	 * 修改定投
	 */
	private void editMip() {
		// Plans whose fund type is "40" are refused with a toast instead of opening MipActivity.
		if ("40".equals(mip.getFundType())) {
			Toast.makeText(this, "暂不支持修改", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(this, MipActivity.class);
			// Operation 2 and the current MipInfo are the inputs MipActivity receives for an edit.
			intent.putExtra("operation", 2);

			// 设置定投信息
			intent.putExtra(MipInfo.class.getSimpleName(), mip);

			ActivityLauncher.launch(this, intent);
		}
	}

	/**
	 * 暂停/启动定投
	 */
	private void confirmPauseResume() {
		CancelDialogFragment dialog = new CancelDialogFragment();

		Bundle bundle = new Bundle();
		// The bundle is attached before it is filled; the fragment keeps the same object, so the
		// puts below still reach it.
		dialog.setArguments(bundle);
		dialog.setConfirmListener(this);

		// The dialog tag names the target state: "P" when the plan is running ("N"), "N" when it
		// is paused. For any other status no dialog is shown.
		if ("N".equals(mip.getStatus())) {
			bundle.putString("title", "暂停定投确认");
			bundle.putString("message", "确定要暂停该定投吗？如果是，请在输入完交易密码后确定！");
			dialog.show(getSupportFragmentManager(), "P");
		} else if ("P".equals(mip.getStatus())) {
			bundle.putString("title", "启动定投确认");
			bundle.putString("message", "确定要启动该定投吗？如果是，请在输入完交易密码后确定！");
			dialog.show(getSupportFragmentManager(), "N");
		}
	}

	/**
	 * 撤销定投确认
	 */
	private void confirmCancel() {
		CancelDialogFragment dialog = new CancelDialogFragment();

		Bundle bundle = new Bundle();
		bundle.putString("title", "定投撤销确认");
		bundle.putString("message", "确定要撤销该定投吗？如果是，请在输入完交易密码后确定！");
		dialog.setArguments(bundle);
		dialog.setConfirmListener(this);
		// Tag "C" marks the confirmation as a cancellation.
		dialog.show(getSupportFragmentManager(), "C");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 with result 1 means an edit came back with the updated MipInfo;
		// setResult(1) then passes the change on to whoever opened this screen.
		if (requestCode == 1 && resultCode == 1) {
			mip = (MipInfo) data.getSerializableExtra(MipInfo.class.getSimpleName());
			refreshViews();
			payNameView.setText(ViewUtils.getPayName(fundList, mip.getPayId()));
			setResult(1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_mip);
		mip = (MipInfo) this.getIntent().getSerializableExtra(MipInfo.class.getSimpleName());
		progressView = ViewUtils.createProgressView(this);

		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		payNameView = (TextView) findViewById(R.id.lblPayName);
		((TextView) findViewById(R.id.lblFundName)).setText(mip.getFundCode() + " " + mip.getFundName());
		amountView = (TextView) findViewById(R.id.lblAmount);
		cycleView = (TextView) findViewById(R.id.lblCycle);
		firstDateView = (TextView) findViewById(R.id.lblFirstDate);
		mipDateView = (TextView) findViewById(R.id.lblMipDate);
		nextDateView = (TextView) findViewById(R.id.lblNextDate);
		statusView = (TextView) findViewById(R.id.lblStatus);
		refreshViews();

		((Button) this.findViewById(R.id.btnBack)).setOnClickListener(new BackClickListener(this));

		new Thread(refreshTask).start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mip, menu);
		editItem = menu.findItem(R.id.action_mip_edit);
		pauseItem = menu.findItem(R.id.action_mip_pause);
		cancelItem = menu.findItem(R.id.action_mip_cancel);
		updateMenu();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
		case android.R.id.home:
			super.onBackPressed();
			// Home returns at once; the other handled items still fall through, so their return
			// value comes from the base class.
			return true;
		case R.id.action_mip_edit:
			editMip();
			break;
		case R.id.action_mip_pause:
			confirmPauseResume();
			break;
		case R.id.action_mip_cancel:
			confirmCancel();
			break;
		case R.id.action_mip_calc:
			Intent intent = new Intent(this, CalcActivity.class);
			// CalcActivity receives the fund code and name under the SearchManager suggestion
			// column keys, text 2 and text 1.
			intent.putExtra(SearchManager.SUGGEST_COLUMN_TEXT_2, mip.getFundCode());
			intent.putExtra(SearchManager.SUGGEST_COLUMN_TEXT_1, mip.getFundName());
			startActivity(intent);
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	static final int MSG_WHAT_ERROR = 5;
	static final int MSG_WHAT_PAYMETHOD_LOADED = 1;

	/**
	 * 加载支付银行列表
	 */
	final void loadFundList() {
		// Blocks on queryPayMethods and posts one message: code 1 with the list under "data", code
		// 6 with the ServiceException text under "msg", or code 5 with an empty bundle for any
		// other failure. The ServiceException catch has to stay above the general one to be
		// reached.
		Message message = new Message();
		Bundle bundle = new Bundle();
		message.setData(bundle);

		PayMethodQuery query = new PayMethodQuery();
		try {
			ArrayList fundList = query.queryPayMethods();
			message.what = MSG_WHAT_PAYMETHOD_LOADED;
			bundle.putSerializable("data", fundList);
			messageHandler.sendMessage(message);
		} catch (ServiceException e) {
			message.what = 6;
			bundle.putString("msg", e.getMessage());
			messageHandler.sendMessage(message);
		} catch (Exception e) {
			Log.e(TAG, "" + e.getMessage());
			message.what = MSG_WHAT_ERROR;
			messageHandler.sendMessage(message);
		}
	}

	/**
	 * 发送密码校验请求
	 */
	@Override
	public void onConfirm(String operation, String pwd) {
		// The busy dialog is created before the task starts and is given to DialogMessageCallback
		// along with the handler, so the task's reply is handled with that dialog at hand;
		// operation is whatever the confirming dialog passes back.
		ProgressDialog dialog = ProgressDialog.show(this, null, null);
		dialog.setContentView(getLayoutInflater().inflate(R.layout.view_busy, null));

		Handler handler = new Handler(new DialogMessageCallback(this, dialog));
		Thread thread = new Thread(new FundListLoadTask(this, pwd, operation, handler));
		thread.start();
	}
}
