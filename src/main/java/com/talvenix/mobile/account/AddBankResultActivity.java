/*
 * Shown after a card is bound. On start it reloads the account info in the background into
 * AppSession and offers two ways to set the risk level: a quick RiskTestDialog or the full
 * RiskLevelTestActivity. The dialog's answer arrives through onResultReceived; runRiskCheck
 * submits it with RevaluateRequest, and on success reruns riskTask so the session holds the
 * updated account. Failure dialogs retry the same step, and their close buttons continue to
 * RegisterResultActivity only when fromSource names AddBankActivity. The hint text links to a risk
 * web page.
 */
package com.talvenix.mobile.account;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.BankSearchListener;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.RiskTestDialog;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.WebUrl;
import com.talvenix.mobile.model.RevaluateInfo;
import com.talvenix.mobile.model.UserInfo;
import com.talvenix.mobile.request.AccountInfoRequest;
import com.talvenix.mobile.request.RevaluateRequest;
import com.talvenix.mobile.util.ViewUtils;
import com.talvenix.mobile.web.WebActivity;

/**
 * 在线添加银行卡结果界面.<br>
 */
public class AddBankResultActivity extends BaseActionBarActivity implements
		BankSearchListener{

	static final String TAG = FavoritesActivity.class.getSimpleName();

	private TextView messageLabel;
	private TextView hintLabel;
	Button riskLevelButton;
	private ActionBar actionBar;
	View loadingView;
	/**
	 * Launching screen name and parcelable intent; both are forwarded to whichever screen comes
	 * next.
	 */
	private String fromSource;
	private Intent intentExtra;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_bank_result);

		fromSource = getIntent().getStringExtra("from");
		intentExtra = (Intent) getIntent().getParcelableExtra("intent");
		
		loadingView = ViewUtils.createLoadingView(this);
		
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		messageLabel = (TextView) findViewById(R.id.lblMessage);

		riskLevelButton = (Button) findViewById(R.id.btnRiskLevel);
		// Opens the quick dialog; its choice comes back through onResultReceived.
		riskLevelButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				RiskTestDialog fragment = RiskTestDialog.getInstance();
				fragment.show(AddBankResultActivity.this.getSupportFragmentManager(), RiskTestDialog.class.getSimpleName());
			}
		});

		
		Button btn = (Button) findViewById(R.id.btnStart);
		btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The full test screen receives the same "from" and "intent" extras.
				Intent intent = new Intent(AddBankResultActivity.this,RiskLevelTestActivity.class);
				intent.putExtra("from", fromSource);
				intent.putExtra("intent", intentExtra);
				startActivity(intent);
			}
		});
		


		hintLabel = (TextView) findViewById(R.id.lblHint);
		hintLabel.setText(buildHintText());
		// Without LinkMovementMethod the ClickableSpan in the hint would not respond to taps.
		hintLabel.setMovementMethod(LinkMovementMethod.getInstance());
		
		new Thread(riskTask).start();
	}

	/**
	 * 风险评估任务.
	 */
	private Runnable riskTask = new Runnable() {

		public void run() {
			queryRiskLevel();
		}
	};

	/**
	 * 查询风险等级.
	 * @return 查询结果是否成功
	 */
	final boolean queryRiskLevel() {
		Message msg = new Message();
		Bundle dataMap = new Bundle();
		msg.setData(dataMap);

		AccountInfoRequest request = new AccountInfoRequest();
		// Posts what 1 with the UserInfo under "data", 6 with the ServiceException under its class
		// name, or 5 for other failures; the field handler reads these same keys.
		try {
			UserInfo account = request.execute();
			msg.what = 1;
			dataMap.putSerializable("data", account);
			handler.sendMessage(msg);
			return true;
		} catch (ServiceException ex) {
			msg.what = 6;
			dataMap.putSerializable(ServiceException.class.getSimpleName(), ex);
			handler.sendMessage(msg);
		} catch (Exception ex) {
			Log.e(TAG, "" + ex.getMessage());
			msg.what = 5;
			handler.sendMessage(msg);
		}
		return false;
	}
	
	/**
	 * 运行风险等级测试.
	 * @param riskLevel	风险等级
	 */
	private void runRiskCheck(final int riskLevel){
		final ProgressDialog dlg = ProgressDialog.show(
				AddBankResultActivity.this, null, null);
		// Cancelable, so the user can dismiss it while the request is still running.
		dlg.setCancelable(true);
		dlg.setContentView(R.layout.view_busy);
		
		// This local handler shadows the field handler and serves only this request. Its code 6
		// carries the message string rather than the exception, matching what the worker stores
		// below.
		final android.os.Handler handler = new android.os.Handler(
				new Handler.Callback() {

					public boolean handleMessage(android.os.Message msg) {
						dlg.dismiss();
						switch (msg.what) {
						case 1:// 重新查询风险等级
							new Thread(riskTask).start();
							return false;
						case 6:
							new AlertDialog.Builder(AddBankResultActivity.this)
									.setMessage(
											(String) msg.getData()
													.getSerializable(
															ServiceException.class
																	.getSimpleName()))
									.setPositiveButton(
											R.string.label_retry,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													runRiskCheck(riskLevel);
												}
											})
									.setNegativeButton(
											R.string.label_close,
											new DialogInterface.OnClickListener() {

												public void onClick(
														DialogInterface dialog,
														int which) {
													// Closing moves on only when this screen came from
													// AddBankActivity; otherwise the dialog just closes.
													if(AddBankActivity.class.getSimpleName().equals(fromSource)){
														Intent intent = new Intent(AddBankResultActivity.this,RegisterResultActivity.class);
														intent.putExtra("from", fromSource);
														intent.putExtra("intent", intentExtra);
														startActivity(intent);
													}
												}
											}).show();
							break;
						case 5:
							new AlertDialog.Builder(AddBankResultActivity.this)
									.setMessage("出错啦，请稍后重试！")
									.setPositiveButton(
											R.string.label_retry,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													runRiskCheck(riskLevel);
												}
											})
									.setNegativeButton(
											R.string.label_close,
											new DialogInterface.OnClickListener() {

												public void onClick(
														DialogInterface dialog,
														int which) {
													if(AddBankActivity.class.getSimpleName().equals(fromSource)){
														Intent intent = new Intent(AddBankResultActivity.this,RegisterResultActivity.class);
														intent.putExtra("from", fromSource);
														intent.putExtra("intent", intentExtra);
														startActivity(intent);
													}
												}
											}).show();
							break;
						default:
							break;
						}
						return false;
					}
				});
		new Thread(new Runnable() {

			public void run() {
				Message msgReturn = new Message();
				Bundle dataMap = new Bundle();
				msgReturn.setData(dataMap);

				RevaluateInfo revInfo = new RevaluateInfo();
				// Needs the session user info that riskTask stores; the chosen level goes into q1
				// of the revaluation request.
				revInfo.setAccount(AppSession.getInstance().getUserInfo().getAccount());
				revInfo.setQ1(riskLevel);

				RevaluateRequest request = new RevaluateRequest();
				request.setRevaluateInfo(revInfo);
				try {
					request.execute();
					msgReturn.what = 1;
					handler.sendMessage(msgReturn);
				} catch (ServiceException ex) {
					Log.e(TAG,
							"Risk evaluation:" + ex.getMessage() + ";"
									+ Log.getStackTraceString(ex));
					msgReturn.what = 6;
					dataMap.putSerializable(ServiceException.class.getSimpleName(),
							ex.getMessage());
					handler.sendMessage(msgReturn);
				} catch (Exception ex) {
					Log.e(TAG, "" + ex.getMessage());
					msgReturn.what = 5;
					handler.sendMessage(msgReturn);
				}
			}
		}).start();
	}
	
	/**
	 * 处理查询风险等级结果.
	 */
	private Handler handler = new android.os.Handler(
			new Handler.Callback() {

				// Handles queryRiskLevel results on the main thread. Code 1 saves the account to
				// the session; 5 shows a generic error and 6 the service message, each with a
				// retry that reruns riskTask. Every message hides loadingView.
				public boolean handleMessage(android.os.Message msg) {
					Bundle bundle = msg.getData();
					switch (msg.what) {
					case 1:
						AppSession.getInstance().setUserInfo((UserInfo) bundle.getSerializable("data"));
						break;
					case 5:
						new AlertDialog.Builder(AddBankResultActivity.this)
								.setMessage(
										getResources()
												.getString(R.string.error_exception))
								.setPositiveButton(
										R.string.label_retry,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												new Thread(riskTask).start();
											}
										})
								.setNegativeButton(
										R.string.label_cannel,
										new DialogInterface.OnClickListener() {

											public void onClick(
													DialogInterface dialog,
													int which) {
												if(AddBankActivity.class.getSimpleName().equals(fromSource)){
													Intent intent = new Intent(AddBankResultActivity.this,RegisterResultActivity.class);
													intent.putExtra("from", fromSource);
													intent.putExtra("intent", intentExtra);
													startActivity(intent);
												}
											}
										}).show();
						break;
					case 6:
						new AlertDialog.Builder(AddBankResultActivity.this)
								.setMessage(
										((ServiceException) bundle.getSerializable(ServiceException.class.getSimpleName())).getMessage())
								.setPositiveButton(
										R.string.label_retry,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												new Thread(riskTask).start();
											}
										})
								.setNegativeButton(
										R.string.label_cannel,
										new DialogInterface.OnClickListener() {

											// Cancel on a service error only closes the dialog and
											// stays on this screen.
											public void onClick(
													DialogInterface dialog,
													int which) {
											}
										}).show();
						break;
					default:
						break;
					}

					loadingView.setVisibility(View.GONE);
					return false;
				}
			});

	/**
	 * 构建提示文字.
	 * @return	提示文字
	 */
	private SpannableString buildHintText() {
		final View.OnClickListener riskTestClickListener = new View.OnClickListener() {

			public void onClick(View widget) {
				Intent intent = new Intent(AddBankResultActivity.this,
						WebActivity.class);
				intent.putExtra("title", "风险测评");
				intent.putExtra("url",
						WebUrl.RiskClassify.getUrl());

				startActivity(intent);
			}
		};

		String leadLabel = getResources().getString(R.string.label_risk_test);
		String hintLabel = getResources().getString(R.string.text_risk_test);
		SpannableString spanableInfo = new SpannableString(leadLabel + hintLabel);
		
		// The lead label keeps its default color; only the hint part, from leadLabel.length() to
		// the end, is blue and clickable. With a 4-character lead and a 10-character hint, both
		// spans cover 4 to 14.
		spanableInfo.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.text_blue)), leadLabel.length(), (leadLabel + hintLabel)
						.length(), 0);

		int start = leadLabel.length();
		int end = spanableInfo.length();

		// The span forwards taps to the listener above, which opens the risk page in WebActivity.
		spanableInfo.setSpan(new ClickableSpan() {

			public void onClick(View widget) {
				riskTestClickListener.onClick(widget);
			}
		}, start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		return spanableInfo;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	protected void onPause() {
		super.onPause();
		com.tencent.stat.i.b(this);
	}
	protected void onResume() {
		super.onResume();
		com.tencent.stat.i.a(this);
	}

	/**
	 * Only RiskTestDialog results are handled. The dialog answers the 0-based option; the level
	 * saved is index + 1, as account/RiskTestActivity reads it.
	 */
	@Override
	public void onResultReceived(String from, String riskLevel, String extra) {
		if(RiskTestDialog.class.getSimpleName().equals(from)){
			// parseInt throws NumberFormatException if the answer is not numeric; an answer of "2"
			// submits level 3.
			runRiskCheck(Integer.parseInt(riskLevel) + 1);
		}
	}
}
