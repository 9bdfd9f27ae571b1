/*
 * Lets a signed-in user bind a bank card. On start, a worker thread loads the supported banks and
 * then the account info; the main-thread handler stores both in AppSession and shows the bank
 * names as highlighted text. The user picks a bank through BankAgreement, which reports back
 * through onResultReceived, and types a card number. The agree button submits only after both
 * loads have finished, runs TradeBindBankRequest off the main thread and passes the returned data
 * to the payment module's Initialize screen. When the user returns, onResume reads the payment
 * result; on code 0000 it clears cached session data, may open AddBankResultActivity, and finishes
 * with result 1.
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
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvilio.chinapay.activity.Initialize;
import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.BankAgreement;
import com.talvenix.mobile.BankSearchListener;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.WebUrl;
import com.talvenix.mobile.model.TradeInfo;
import com.talvenix.mobile.model.UserInfo;
import com.talvenix.mobile.request.AccountInfoRequest;
import com.talvenix.mobile.request.BankListRequest;
import com.talvenix.mobile.request.TradeBindBankRequest;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.ViewUtils;
import com.talvenix.mobile.web.WebActivity;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 添加银行卡.
 */
public class AddBankActivity extends BaseActionBarActivity implements
		BankSearchListener {

	static final String TAG = AddBankActivity.class.getSimpleName();
	
	TextView nameLabel;
	TextView idNoLabel;
	Button bankButton;
	EditText bankAccountInput;
	/**
	 * Set only by onResultReceived from the bank picker; validateBankCard blocks submission while
	 * it is empty.
	 */
	String bankCode;
	/**
	 * Account info from loadBankAccount; null until that load succeeds, and the agree button does
	 * nothing while it is null.
	 */
	UserInfo bankAccount;
	/**
	 * Entries are read as NameValuePair objects whose names showSupportedBanks lists; null until
	 * the bank list loads.
	 */
	ArrayList supportedBanks = null;
	View loadingView;
	/**
	 * Parcelable "intent" extra, forwarded unchanged to the next screen in the flow.
	 */
	private Intent intentExtra = null;
	/**
	 * Name of the launching screen from the "from" extra; it decides whether the skip item is
	 * shown and whether a successful bind opens AddBankResultActivity.
	 */
	private String fromSource = null;

	private ActionBar actionBar;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_bank);

		fromSource = getIntent().getStringExtra("from");
		intentExtra = (Intent) getIntent().getParcelableExtra("intent");
		
		loadingView = ViewUtils.createLoadingView(this);

		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		nameLabel = (TextView) findViewById(R.id.lblName);
		idNoLabel = (TextView) findViewById(R.id.lblIdNo);
		bankButton = (Button) findViewById(R.id.btnBank);
		bankAccountInput = (EditText) findViewById(R.id.txtBankAcco);
		detailsPanel = (LinearLayout) findViewById(R.id.panDetails);
		banksLabel = (TextView) findViewById(R.id.lblBanks);

		bankButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Stores the current list in the session before the picker opens; the list is
				// still null if the load has not finished.
				AppSession.getInstance().setBankList(supportedBanks);
				startActivity(new Intent(AddBankActivity.this,BankAgreement.class));
			}
		});

		agreeButton = (Button) findViewById(R.id.btnAgree);
		agreeButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Ignores taps until both background loads have delivered results, since the bind
				// request needs the account number from bankAccount.
				if (supportedBanks == null || bankAccount == null)
					return;

				submitBankCard();
			}
		});

		TextView agreementLabel = (TextView) findViewById(R.id.lblAgreement);
		agreementLabel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(AddBankActivity.this,
						WebActivity.class);
				intent.putExtra("title", "委托扣款服务协议");
				intent.putExtra("url",
						WebUrl.EntrustAgreement.getUrl());

				startActivity(intent);
			}
		});

		// Network loads run off the main thread, and their results come back through handler.
		new Thread(bankListTask).start();
	}

	private LinearLayout detailsPanel;
	private TextView banksLabel;
	private Button agreeButton;

	/**
	 * Runs both loads in order on one worker thread, so account info is requested only after the
	 * bank list succeeded; every error dialog's refresh button restarts this whole task.
	 */
	private Runnable bankListTask = new Runnable() {

		public void run() {
			// 银行列表加载成功后再加载账户信息
			if (loadBankList()) {
				loadBankAccount();
			}
		}
	};

	/**
	 * Runs on the worker thread and reports through handler: what 1 with the list under "data" on
	 * success, 6 for a ServiceException, 5 for any other failure. It returns true only on success,
	 * so the task stops before the account load.
	 */
	final boolean loadBankList() {
		Message msg = new Message();
		Bundle dataMap = new Bundle();
		msg.setData(dataMap);

		BankListRequest request = new BankListRequest();
		try {
			ArrayList banks = request.execute();
			msg.what = 1;
			dataMap.putSerializable("data", banks);
			handler.sendMessage(msg);
			return true;
		} catch (ServiceException ex) {
			msg.what = 6;
			dataMap.putString("msg", ex.getMessage());
			handler.sendMessage(msg);
		} catch (Exception ex) {
			Log.e(TAG, "" + ex.getMessage());
			msg.what = 5;
			handler.sendMessage(msg);
		}
		return false;
	}

	/**
	 * Same pattern as loadBankList but posts what 2 with the UserInfo; on a service failure it
	 * stores the exception itself, and handler case 6 shows its fixed text either way.
	 */
	final boolean loadBankAccount() {
		Message msg = new Message();
		Bundle dataMap = new Bundle();
		msg.setData(dataMap);

		AccountInfoRequest request = new AccountInfoRequest();
		try {
			UserInfo account = request.execute();
			msg.what = 2;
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
	 * Created while the activity is constructed on the main thread, so its callback runs there and
	 * may touch views. Codes: 1 stores the bank list and shows it, 2 stores the account, and 5 and
	 * 6 show an error dialog whose refresh reruns bankListTask and whose cancel closes the screen.
	 * Every message hides loadingView.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		public boolean handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			switch (msg.what) {
			case 1:
				supportedBanks = (ArrayList) bundle.getSerializable("data");
				AppSession.getInstance().setBankList(supportedBanks);
				showSupportedBanks();
				break;
			case 2:
				bankAccount = (UserInfo) bundle.getSerializable("data");
				AppSession.getInstance().setUserInfo(bankAccount);
				break;
			case 5:
				new AlertDialog.Builder(AddBankActivity.this)
						.setMessage(
								getResources()
										.getString(R.string.error_exception))
						.setPositiveButton(
								getResources()
										.getString(R.string.label_refresh),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										new Thread(bankListTask).start();
									}
								})
						.setNegativeButton(
								getResources()
										.getString(R.string.label_cannel),
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int which) {
										finish();
									}
								}).show();
				break;
			case 6:
				new AlertDialog.Builder(AddBankActivity.this)
						.setMessage(
								getResources()
										.getString(R.string.error_server))
						.setPositiveButton(
								getResources()
										.getString(R.string.label_refresh),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										new Thread(bankListTask).start();
									}
								})
						.setNegativeButton(
								getResources()
										.getString(R.string.label_cannel),
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int which) {
										finish();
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
	 * Builds one sentence listing every bank name, plus a regex alternation of the same names,
	 * then colors each match orange. With banks A and B, the text becomes prefix + "A、B。" + suffix
	 * and the pattern becomes "A|B", so both names are highlighted.
	 */
	final void showSupportedBanks() {
		String banks = "目前手机端卡号密码验证支持的银行有";
		String pattern = "";
		for (int i = 0; i < supportedBanks.size(); i++) {
			NameValuePair bank = (NameValuePair) supportedBanks.get(i);
			// The last name closes the list with a full stop and gets no trailing "|" in the
			// pattern.
			if (i == supportedBanks.size() - 1) {
				banks += bank.getName() + "。";
				pattern += bank.getName();
			} else {
				banks += bank.getName() + "、";
				pattern += bank.getName() + "|";
			}
		}
		banks += "更多支持的银行，请访问远帆网站。";
		SpannableStringBuilder style = new SpannableStringBuilder(banks);

		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(banks);
		while (m.find()) {
			int color = getResources().getColor(R.color.text_orange);
			style.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), 0);
		}

		banksLabel.setText(style);
	}

	/**
	 * A bank must be chosen, and the card number must be non-empty and longer than 10 characters:
	 * 10 characters are rejected, 11 accepted. Both card failures show the same toast.
	 */
	private boolean validateBankCard() {
		boolean valid = false;

		if (StringUtils.isEmpty(bankCode)) {
			Toast.makeText(AddBankActivity.this, "请选择银行！", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmpty(bankAccountInput.getText().toString())) {
			Toast.makeText(AddBankActivity.this, "无效的银行卡号", Toast.LENGTH_SHORT)
					.show();
		} else {
			if (bankAccountInput.getText().toString().length() <= 10) {
				Toast.makeText(AddBankActivity.this, "无效的银行卡号",
						Toast.LENGTH_SHORT).show();
			} else {
				valid = true;
			}
		}

		return valid;
	}

	/**
	 * 绑定银行卡
	 */
	final void submitBankCard() {
		if (validateBankCard() == false)
			return;

		// The dialog stays up until the local handler below receives any result.
		final ProgressDialog dlg = ProgressDialog.show(AddBankActivity.this,
				null, null);
		dlg.setContentView(R.layout.view_load_up);
		// Shadows the field handler. Code 1 hands the bind order to the payment module, whose
		// result onResume reads. Code 5 offers a retry that reruns submitBankCard, validation
		// included, or closes the screen.
		final android.os.Handler handler = new android.os.Handler(
				new Handler.Callback() {

					public boolean handleMessage(android.os.Message msg) {
						dlg.dismiss();
						switch (msg.what) {
						case 1:
							startActivity(new Intent(AddBankActivity.this, Initialize.class)
									.putExtra("xml", msg.getData().getString("data")));
							return false;
						case 5:
							new AlertDialog.Builder(AddBankActivity.this)
									.setMessage(
											"绑定银行卡失败！"
													+ msg.getData()
															.getString(
																	"errorMessage"))
									.setPositiveButton(
											R.string.label_retry,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													submitBankCard();
												}
											})
									.setNegativeButton(
											"关闭",
											new DialogInterface.OnClickListener() {

												public void onClick(
														DialogInterface dialog,
														int which) {
													finish();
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
		// Reads bankAccount and the card field from the worker thread; bankAccount is non-null
		// here because the agree button checks it before the first call.
		new Thread(new Runnable() {

			public void run() {
				Message msgReturn = new Message();
				Bundle dataMap = new Bundle();
				msgReturn.setData(dataMap);

				// The bind request carries the account number from the loaded UserInfo, the picked
				// bank code and the typed card number.
				TradeInfo openAccount = new TradeInfo();
				openAccount.setAccount(bankAccount.getAccount());
				openAccount.setBankId(bankCode);
				openAccount.setBankAcco(bankAccountInput.getText().toString());

				TradeBindBankRequest request = new TradeBindBankRequest();
				request.setTradeInfo(openAccount);

				try {
					// The returned string reaches the payment module as its "xml" extra.
					String payData = request.execute();
					msgReturn.what = 1;
					dataMap.putSerializable("data", payData);
					handler.sendMessage(msgReturn);
				} catch (ServiceException ex) {
					Log.e(TAG,
							"open account:" + ex.getMessage() + ";"
									+ Log.getStackTraceString(ex));
					msgReturn.what = 5;
					dataMap.putString("errorMessage", ex.getMessage());
					handler.sendMessage(msgReturn);
				} catch (Exception ex) {
					Log.e(TAG,
							"open account:" + ex.getMessage() + ";"
									+ Log.getStackTraceString(ex));
					msgReturn.what = 5;
					dataMap.putString("errorMessage", ex.getMessage());
					handler.sendMessage(msgReturn);
				}
			}
		}).start();
	}

	@Override
	public void onResultReceived(String from, String action, String extra) {
		if (BankAgreement.class.getSimpleName().equals(from)) {
			bankButton.setText(extra);
			bankCode = action;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add_bank, menu);
		// The skip item is offered only when the screen was opened from registration.
		if(!RegisterActivity.class.getSimpleName().equals(fromSource)){
			menu.findItem(R.id.action_skip).setVisible(false);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			result = true;
			break;
		case R.id.action_skip:
			// Skipping forwards the original "from" and "intent" extras to the registration result
			// screen and closes this one.
			Intent intent = new Intent(this,RegisterResultActivity.class);
			intent.putExtra("from", fromSource);
			intent.putExtra("intent", intentExtra);
			startActivity(intent);
			
			finish();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
	
	protected void onResume() {
		super.onResume();

		// A non-empty result is parsed as XML holding respCode and respDesc elements; an empty one
		// skips straight to the reset below.
		String chinapayResult = com.lanvilio.chinapay.util.ChinapayUtils.getPayResult();
		if (StringUtils.isEmpty(chinapayResult) == false) {
			Log.d(TAG, "union pay result: " + chinapayResult);
			try {
				XmlPullParserFactory pullParserFactory;
				pullParserFactory = XmlPullParserFactory.newInstance();
				pullParserFactory.setNamespaceAware(false);
				XmlPullParser parser = pullParserFactory.newPullParser();
				parser.setInput(new StringReader(chinapayResult));
				String text = null;
				String respCode = null;
				String respDesc = null;
				int eventType = parser.getEventType();
				// Keeps the latest text node and assigns it when the matching end tag arrives. For
				// <r><respCode>0000</respCode><respDesc>ok</respDesc></r>, respCode becomes "0000"
				// and respDesc becomes "ok"; a missing element leaves its value null.
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						break;
					case XmlPullParser.END_TAG:
						if (parser.getName().equals("respCode")) {
							respCode = text;
						} else if (parser.getName().equals("respDesc")) {
							respDesc = text;
						}
						break;
					case XmlPullParser.TEXT:
						text = parser.getText();
					default:
						break;
					}
					eventType = parser.next();
				}
				// Only code "0000" counts as success; any other code, including a missing one,
				// shows the description in a toast and keeps the screen open.
				if ("0000".equals(respCode)) {
					// 更新银行卡列表
					AppSession.getInstance().setBankList(null);
					// 更新账户信息
					AppSession.getInstance().setUserInfo((UserInfo) null);
					AppSession.getInstance().refresh();
					
					// When opened from BankManagerActivity the result screen is not shown. Result
					// code 1 is the value BankManagerActivity.onActivityResult treats as a
					// completed bind.
					if(!BankManagerActivity.class.getSimpleName().equals(fromSource)){
						Intent intent = new Intent(this, AddBankResultActivity.class);
						intent.putExtra("from", fromSource);
						intent.putExtra("intent", intentExtra);
						startActivity(intent);
					}
					
					this.setResult(1);
					finish();
				} else {
					Toast.makeText(this, "银行卡关联失败！" + respDesc, Toast.LENGTH_LONG)
							.show();
				}
			} catch (Exception ex) {
				Toast.makeText(this, "银行卡关联失败！请稍后重试！", Toast.LENGTH_LONG)
						.show();
			}
		}
		// Runs on every resume, whether or not a result was present.
		com.lanvilio.chinapay.util.PayConfig.reset();
	}
}
