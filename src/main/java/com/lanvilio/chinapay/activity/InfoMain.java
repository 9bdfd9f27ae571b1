/*
 * Collects card holder and card details for the order held in OrderSession.currentOrder and starts
 * a PaymentTask with them. onCreate binds the views. fillOrderInfo shows the merchant, product,
 * amount, order number and time. initCardFields decides for each field whether to show the stored
 * value or an input, based on what the order already carries, the card type and PayConfig.payMode.
 * When OK is pressed, onClick reads only the inputs that are shown, writes them back into the same
 * OrderInfo, validates them and builds the PaymentTask arguments by mode and card type. The
 * password and CVN2 fields are buttons that open a keyboard dialog through showKeyboard.
 */
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvilio.chinapay.core.InputState;
import com.lanvilio.chinapay.core.PasswordEncryptor;
import com.lanvilio.chinapay.core.PaymentTask;
import com.lanvilio.chinapay.core.OrderInfo;
import com.lanvilio.chinapay.core.OrderSession;
import com.lanvilio.chinapay.util.PayConfig;
import com.lanvilio.chinapay.util.ChinapayUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InfoMain extends Activity implements View.OnClickListener {
	
	/**
	 * Holds the same object as OrderSession.currentOrder, so the setters called in onClick change
	 * that session order directly.
	 */
	OrderInfo orderInfo;
	TextView amountText, phoneText, emailText;
	EditText nameEdit, idNoEdit, cardNumEdit, phoneEdit, emailEdit, expiryEdit;
	TextView shopNameText, productNameText, orderTimeText, orderNumberText, nameText, idTypeText, idNoText, cardNumText, phoneNumText, emailNumText;
	/**
	 * passwordEdit and cvn2Button are Buttons, not EditTexts. Their text is read as the password
	 * and CVN2 when paying.
	 */
	Button okButton, backButton, passwordEdit, cvn2Button, helpButton;
	LinearLayout productMoneyLayout, shangpinZone, hideInfoLayout;
	RelativeLayout phoneZone, emailZone;
	ImageView dropdownImage;
	Spinner idTypeSpinner;
	ScrollView scrollView;
	/**
	 * Labels from the cp_idtype array. idTypeLabel indexes it up to position 5, so the array needs
	 * at least six entries in code order.
	 */
	String[] idTypes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation with an empty PayConfig.payMode, ChinapayUtils.returnError is called with
		// code 9902 and setup stops before any view is bound.
		if (savedInstanceState != null) {
			if ("".equals(PayConfig.payMode)) {
				ChinapayUtils.returnError(this, "9902", "非法操作,请退出后重新支付", "系统内存被回收");
				return;
			}
		}
				
		// Every resource id below is looked up with ChinapayUtils.packageName, so an empty name
		// stops the screen before the layout is set.
		if ("".equals(ChinapayUtils.packageName)) {
			ChinapayUtils.returnError(this, "9902", "非法操作,请退出后重新支付", null);
			return;
		}
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ChinapayUtils.getResId(ChinapayUtils.packageName, "layout", "chinapay_info_main"));

		// fillOrderInfo and initCardFields both dereference orderInfo, so the session must hold an
		// order before this screen starts.
		orderInfo = OrderSession.currentOrder;
		idTypes = getResources().getStringArray(ChinapayUtils.getResId(ChinapayUtils.packageName, "array", "cp_idtype"));
		
		okButton = (Button) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "btn_ok"));
		okButton.setOnClickListener(this);
		
		backButton = (Button) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "btn_back"));
		backButton.setOnClickListener(this);
		
		helpButton = (Button) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "btn_help"));
		helpButton.setOnClickListener(this);
		
		productMoneyLayout = (LinearLayout) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "shangpin_money"));
		
		dropdownImage = (ImageView) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "img_xiala"));
		dropdownImage.setOnClickListener(this);
		
		hideInfoLayout = (LinearLayout) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "hide_info"));
		scrollView = (ScrollView) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "scroll_view"));
		phoneZone = (RelativeLayout) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "phone_zone"));
		emailZone = (RelativeLayout) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "email_zone"));
		phoneText = (TextView) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "txt_phone"));
		emailText = (TextView) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "txt_email"));
		shangpinZone = (LinearLayout) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "shangpin_zone"));
		
		passwordEdit = (Button) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "et_password"));
		passwordEdit.setOnClickListener(this);
		passwordEdit.setOnKeyListener(null);
		
		// In mode 1 this block is hidden, and initCardFields shows hideInfoLayout and hides
		// shangpinZone and the dropdown arrow instead.
		if (PayConfig.payMode.equals("1")) {
			productMoneyLayout.setVisibility(View.GONE);
		}
		okButton.setText(ChinapayUtils.getResId(ChinapayUtils.packageName, "string", "cp_ok"));
		
		// fillOrderInfo runs first, and initCardFields then sets the input visibilities that
		// onClick later tests with isShown.
		fillOrderInfo();
		initCardFields();
	}
		
	/**
	 * Marks InputState.keyboardShowing, then hides any system soft keyboard using passwordEdit's
	 * window token. It then opens the keyboard dialog for the view with the given id name, limited
	 * to maxLength characters and titled with title.
	 */
	private void showKeyboard(String id, String title, int maxLength) {
		InputState.keyboardShowing = true;
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
		
		View requestView = findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", id));
		ChinapayUtils.showKeyboardDialog(this, requestView, ChinapayUtils.getResId(ChinapayUtils.packageName, "id", id), maxLength, false, null, null, title, ChinapayUtils.getResId(ChinapayUtils.packageName, "style", "cpay_MyDialog"), ChinapayUtils.getResId(ChinapayUtils.packageName, "layout", "chinapay_keyboard_dialog"));
	}
	
	/**
	 * Binds the holder fields. For each one it shows the value from orderInfo when that value is
	 * non-null and non-empty; otherwise it hides the label and shows the matching input.
	 */
	private void initCardFields() {
		nameText = (TextView) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "tv_name"));
		nameEdit = (EditText) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "et_name"));
		idTypeText = (TextView) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "tv_zhengjian"));
		idTypeSpinner = (Spinner) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "et_idtype"));
		idNoText = (TextView) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "tv_zhengjian_num"));
		idNoEdit = (EditText) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "et_idno"));
		cardNumText = (TextView) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "tv_card_num"));
		cardNumEdit = (EditText) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "et_card_num"));
		phoneNumText = (TextView) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "tv_phone_num"));
		phoneEdit = (EditText) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "et_phone_num"));
		emailNumText = (TextView) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "tv_email"));
		emailEdit = (EditText) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "et_email"));
		
		expiryEdit = (EditText) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "et_youxiaoqi"));
		cvn2Button = (Button) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "et_cvn2"));
		cvn2Button.setOnClickListener(this);
		cvn2Button.setOnKeyListener(null);
		
		// Card type 01 shows expiry and CVN2 and hides the password button. Any other type keeps
		// whatever visibility the layout gives these three views.
		if (orderInfo.getCardType().equals("01")) {
			cvn2Button.setVisibility(View.VISIBLE);
			expiryEdit.setVisibility(View.VISIBLE);
			passwordEdit.setVisibility(View.GONE);
		}
		
		if (orderInfo.getName() != null && !orderInfo.getName().equals("")) {
			nameText.setText(orderInfo.getName());
		} else {
			nameText.setVisibility(View.GONE);
			nameEdit.setVisibility(View.VISIBLE);
		}
		
		if (orderInfo.getIdType() != null && !orderInfo.getIdType().equals("")) {
			idTypeText.setText(idTypeLabel(orderInfo.getIdType()));
		} else {
			idTypeText.setVisibility(View.GONE);
			idTypeSpinner.setVisibility(View.VISIBLE);
			
			// The spinner lists every idTypes entry in order, so position 0 is the first label.
			// onClick turns the selected position back into a two-digit code.
			ArrayAdapter<String> idTypeAdapter = new ArrayAdapter<String>(InfoMain.this, android.R.layout.simple_spinner_item, idTypes);
			idTypeSpinner.setAdapter(idTypeAdapter);
		}

		if (orderInfo.getIdNo() != null && !orderInfo.getIdNo().equals("")) {
			idNoText.setText(orderInfo.getIdNo());
		} else {
			idNoText.setVisibility(View.GONE);
			idNoEdit.setVisibility(View.VISIBLE);
		}
		
		if (orderInfo.getCardNo() != null && !orderInfo.getCardNo().equals("")) {
			cardNumText.setText(orderInfo.getCardNo());
		} else {
			cardNumText.setVisibility(View.GONE);
			cardNumEdit.setVisibility(View.VISIBLE);
		}
		
		// Phone and email appear only in mode 1, with three cases each. A non-empty value is shown
		// as text, null hides the whole zone, and an empty string swaps the label and text for an
		// input. Example: getPhone() returning "" shows phoneEdit, which onClick then requires and
		// checks with isValidPhone.
		if (PayConfig.payMode.equals("1")) {
			if (orderInfo.getPhone() != null && !orderInfo.getPhone().equals("")) {
				phoneNumText.setText(orderInfo.getPhone());
			} else if (orderInfo.getPhone() == null) {
				phoneZone.setVisibility(View.GONE);
			} else {
				phoneNumText.setVisibility(View.GONE);
				phoneText.setVisibility(View.GONE);
				phoneEdit.setVisibility(View.VISIBLE);
			}
			
			if (orderInfo.getEmail() != null && !orderInfo.getEmail().equals("")) {
				emailNumText.setText(orderInfo.getEmail());
			} else if (orderInfo.getEmail() == null) {
				emailZone.setVisibility(View.GONE);
			} else {
				emailNumText.setVisibility(View.GONE);
				emailText.setVisibility(View.GONE);
				emailEdit.setVisibility(View.VISIBLE);
			}
			
			// Mode 1 hides this zone and the dropdown arrow and keeps hideInfoLayout open, so the
			// arrow cannot toggle it.
			shangpinZone.setVisibility(View.GONE);
			dropdownImage.setVisibility(View.GONE);
			hideInfoLayout.setVisibility(View.VISIBLE);
		} else {
			// In any mode other than 1 both zones are hidden, and onClick reads phone and email
			// inputs only in mode 1.
			phoneZone.setVisibility(View.GONE);
			emailZone.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Accepts only a string of 7 to 11 digits and nothing else. "0212345678" (10 digits) passes,
	 * "123-4567" fails on the dash, and null or empty returns false before any matching.
	 */
	public static boolean isValidPhone(String phone) {
		if(phone==null || phone.equals("")) {
			return false;
		} else{
			String emailMode = "^\\d{7,11}$";
			Pattern tempPattern = Pattern.compile(emailMode);
			Matcher matcher = tempPattern.matcher(phone);
			return matcher.matches();
		}
	}
	
	public static boolean isValidEmail(String email) {
		if(email==null || email.equals("")) {
			return false;
		} else{
			// Recompiles the regex source of Android's Patterns.EMAIL_ADDRESS and uses matches(),
			// so the whole string must be an address and any surrounding text makes it fail.
			String emailMode = Patterns.EMAIL_ADDRESS.toString();
			Pattern tempPattern = Pattern.compile(emailMode);
			Matcher matcher = tempPattern.matcher(email);
			return matcher.matches();
		}
	}
	
	/**
	 * Maps codes 01 to 05 onto the first five labels. Any other code, such as "06" or "99", gets
	 * the sixth label. A null idType would throw, but initCardFields calls this only with a
	 * non-empty value.
	 */
	private String idTypeLabel(String idType) {
		String idTypeLabel = "";
		if (idType.equals("01")) {
			idTypeLabel = idTypes[0];
		} else if (idType.equals("02")) {
			idTypeLabel = idTypes[1];
		} else if (idType.equals("03")) {
			idTypeLabel = idTypes[2];
		} else if (idType.equals("04")) {
			idTypeLabel = idTypes[3];
		} else if (idType.equals("05")) {
			idTypeLabel = idTypes[4];
		} else {
			idTypeLabel = idTypes[5];
		}
		return idTypeLabel;
	}
	
	private void fillOrderInfo() {
		shopNameText = (TextView) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "shanghu_name"));
		productNameText = (TextView) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "shangpin_name"));
		amountText = (TextView) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "tv_money"));
		orderNumberText = (TextView) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "dingdan_number"));
		orderTimeText = (TextView) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "dingdan_time"));
		
		// A null or empty product name shows the fixed text 无 instead.
		if (orderInfo.getProductName() != null && !orderInfo.getProductName().equals("")) {
			productNameText.setText(orderInfo.getProductName());
		} else {
			productNameText.setText("无");
		}
		
		shopNameText.setText(orderInfo.getMerchantName());
		// The amount goes through ChinapayUtils.formatAmount before the 元 suffix is added. The
		// order number and time come from PayConfig, not from orderInfo.
		amountText.setText(ChinapayUtils.formatAmount(orderInfo.getAmount()) + "元");
		orderNumberText.setText(PayConfig.orderId);
		orderTimeText.setText(ChinapayUtils.formatTime(PayConfig.orderTime));
	}
	
	/**
	 * Checks the credit card extras in order, expiry then CVN2, shows a toast for the first
	 * problem and returns false. CVN2 must be exactly three characters after trimming, so "12" or
	 * "1234" is refused.
	 */
	private boolean validateCardInput() {
		String expiryText = expiryEdit.getText().toString().trim();
		if (expiryText == null || expiryText.equals("")) {
			Toast.makeText(InfoMain.this, "有效期不能为空！", Toast.LENGTH_SHORT).show();
			return false;
		} else {
			if (expiryText.length() < 1) {
				Toast.makeText(InfoMain.this, "请输入正确的有效期！", Toast.LENGTH_SHORT).show();
				return false;
			} else {
				String cvn2 = cvn2Button.getText().toString().trim();
				if (cvn2 == null || cvn2.equals("")) {
					Toast.makeText(InfoMain.this, "CVN2不能为空！", Toast.LENGTH_SHORT).show();
					return false;
				} else {
					if (cvn2.length() != 3) {
						Toast.makeText(InfoMain.this, "请输入正确的CVN2！", Toast.LENGTH_SHORT).show();
						return false;
					}
				}
			}
		}
		return true;
	}
	
	@Override
	public void onBackPressed() {
		ChinapayUtils.exit(this);
	}
	
	@Override
	public void onClick(View v) {
		// ignore the click while the guard is active
		if (ChinapayUtils.isRepeatClick()) {
			return;
		}
		
		// This local nameText hides the TextView field of the same name inside onClick. email
		// holds the phone input first and then the email input.
		String nameText, email;
		if (v.getId() == ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "btn_back")) {
			if (PayConfig.payMode != "") {
				ChinapayUtils.exit(this);
			}
		} else if (v.getId() == ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "btn_ok")) {
			// Each check returns at the first problem after a toast, so values that already passed
			// stay written to orderInfo. Any exception in the steps below is only printed.
			try {
				if (nameEdit.isShown()) { // 需要输入姓名
					nameText = nameEdit.getText().toString().trim();
					if (nameText == null || nameText.equals("")) {
						Toast.makeText(InfoMain.this, "姓名不能为空！", Toast.LENGTH_SHORT).show();
						return;
					} else {
						orderInfo.setName(nameText);
					}
				}
				
				if (idTypeSpinner.isShown()) { // 需要选择证件类型
					// Stores the code of the selected entry ("01" for the first) as the id type.
					int idTypePos = idTypeSpinner.getSelectedItemPosition();
					// A negative position, as when nothing is selected, gives null. Position 2
					// gives "03".
					String idType = idTypePos < 0 ? null : String.format(Locale.US, "%02d", idTypePos + 1);
					if (idType == null || idType.equals("")) {
						Toast.makeText(InfoMain.this, "身份类型不能为空！", Toast.LENGTH_SHORT).show();
						return;
					} else {
						orderInfo.setIdType(idType);
					}
				} 
				
				if (idNoEdit.isShown()) { // 需要输入证件号
					String idNo = idNoEdit.getText().toString().trim();
					if (idNo == null || idNo.equals("")) {
						Toast.makeText(InfoMain.this, "证件号码不能为空！", Toast.LENGTH_SHORT).show();
						return;
					} else {
						orderInfo.setIdNo(idNo);
					}
				}
				
				if (cardNumEdit.isShown()) { // 需要输入卡号
					String cardNum = cardNumEdit.getText().toString().trim();
					if (cardNum == null || cardNum.equals("")) {
						Toast.makeText(InfoMain.this, "卡号不能为空！", Toast.LENGTH_SHORT).show();
						return;
					} else {
						orderInfo.setCardNo(cardNum);
					}
				}
				
				String password = "";
				// Mode 1 sends phone and email and an empty last argument. Mode 2 sends empty
				// phone and email and passes orderInfo.getAmount() last. Any other mode does
				// nothing on OK.
				if (PayConfig.payMode.equals("1")) {
					if (phoneEdit.isShown()) { // 需要输入手机号
						email = phoneEdit.getText().toString().trim();
						if (email == null || email.equals("")) {
							Toast.makeText(InfoMain.this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
							return;
						} else if (!isValidPhone(email)) {
							Toast.makeText(InfoMain.this, "请输入有效的手机号码！", Toast.LENGTH_SHORT).show();
							return;
						} else {
							orderInfo.setPhone(email);
						}
					}
					
					if (emailEdit.isShown()) { // 需要输入邮箱地址
						email = emailEdit.getText().toString().trim();
						if (email == null || email.equals("")) {
							Toast.makeText(InfoMain.this, "邮箱地址不能为空！", Toast.LENGTH_SHORT).show();
							return;
						} else if (!isValidEmail(email)) {
							Toast.makeText(InfoMain.this, "请输入有效的邮箱地址！", Toast.LENGTH_SHORT).show();
							return;
						} else {
							orderInfo.setEmail(email);
						}
					}
					
					// Credit card type 01 needs validateCardInput to pass. Every other card type
					// goes down the password path.
					if (orderInfo.getCardType().equals("01")) { // 信用卡
						if (!validateCardInput()) {
							return;
						}
						// The password slot is empty here and expiry and CVN2 are sent. A null
						// phone or email on the order falls back to the text of the matching
						// input.
						new PaymentTask(InfoMain.this, orderInfo.getCardType(), orderInfo.getCardNo(), "", expiryEdit.getText().toString().trim(), cvn2Button.getText().toString().trim(), orderInfo.getName(), orderInfo.getIdType(), orderInfo.getIdNo(), orderInfo.getPhone() == null ? phoneEdit.getText().toString().trim() : orderInfo.getPhone(), orderInfo.getEmail() == null ? emailEdit.getText().toString().trim() : orderInfo.getEmail(), "").execute();
					} else { // 借记卡
						password = passwordEdit.getText().toString().trim();
						if (password != null && !password.equals("")) {
							// A password of the wrong length shows a toast and no task starts.
							// Only exactly six characters go on to be encrypted with the card
							// number and PayConfig.encryptKey.
							if (password.length() != 6) {
								Toast.makeText(this, "请输入长度为6的密码", Toast.LENGTH_SHORT).show();
							} else {
								// The plain password goes only into PasswordEncryptor.encrypt. The
								// task receives the result, with empty expiry and CVN2.
								new PaymentTask(InfoMain.this, orderInfo.getCardType(), orderInfo.getCardNo(), PasswordEncryptor.encrypt(password, orderInfo.getCardNo(), PayConfig.encryptKey), "", "", orderInfo.getName(), orderInfo.getIdType(), orderInfo.getIdNo(), orderInfo.getPhone() == null ? phoneEdit.getText().toString().trim() : orderInfo.getPhone(), orderInfo.getEmail() == null ? emailEdit.getText().toString().trim() : orderInfo.getEmail(), "").execute();
							}
						} else {
							Toast.makeText(InfoMain.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
						}
					}
				} else if (PayConfig.payMode.equals("2")) {
					if (orderInfo.getCardType().equals("01")) { // 信用卡
						if (!validateCardInput()) {
							return;
						}
						new PaymentTask(InfoMain.this, orderInfo.getCardType(), orderInfo.getCardNo(), "", expiryEdit.getText().toString().trim(), cvn2Button.getText().toString().trim(), orderInfo.getName(), orderInfo.getIdType(), orderInfo.getIdNo(), "", "",orderInfo.getAmount()).execute();
					} else { //借记卡
						password = passwordEdit.getText().toString().trim();
						if (password != null && !password.equals("")) {
							if (password.length() != 6) {
								Toast.makeText(this, "请输入长度为6的密码", Toast.LENGTH_SHORT).show();
							} else {
								new PaymentTask(InfoMain.this, orderInfo.getCardType(), orderInfo.getCardNo(), PasswordEncryptor.encrypt(password, orderInfo.getCardNo(), PayConfig.encryptKey), "", "", orderInfo.getName(), orderInfo.getIdType(), orderInfo.getIdNo(), "", "",orderInfo.getAmount()).execute();
							}
						} else {
							Toast.makeText(InfoMain.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (v.getId() == ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "img_xiala")) {
			// Toggles the extra info block and switches the arrow drawable to match its new state.
			// isShown is also false when a parent view is hidden.
			if (hideInfoLayout.isShown()) {
				hideInfoLayout.setVisibility(View.GONE);
				dropdownImage.setBackgroundResource(ChinapayUtils.getResId(ChinapayUtils.packageName, "drawable", "cpay_info_bot_down"));
			} else {
				hideInfoLayout.setVisibility(View.VISIBLE);
				dropdownImage.setBackgroundResource(ChinapayUtils.getResId(ChinapayUtils.packageName, "drawable", "cpay_info_bot_up"));
			}
		} else if (v.getId() == ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "btn_help")) {
			// Opens the help screen on top, so this screen stays in the back stack.
			startActivity(new Intent(InfoMain.this, HelpMain.class));
		} else if (v.getId() == ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "et_password")) {
			showKeyboard("et_password", "6位银行卡密码", 6);
			// Scrolls down by the display height so the password area comes into view. ScrollView
			// clamps scrollTo to its content, so a value that is too large only reaches the
			// bottom.
			scrollView.scrollTo(0, this.getWindowManager().getDefaultDisplay().getHeight());
		} else if (v.getId() == ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "et_cvn2")) {
			// CVN2 uses the same dialog limited to three characters, the length validateCardInput
			// requires.
			showKeyboard("et_cvn2", "CVN2", 3);
		}
	}
}
