/*
 * Collects a feedback message and phone number for the current order and submits them through a
 * SuggestionTask. The order is captured from OrderSession.currentOrder when the activity object is
 * constructed. Its phone prefills the form, and its order number, merchant number and sign key go
 * with the submission. onClick validates the inputs in a fixed order and shows a toast for the
 * first failure only.
 */
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lanvilio.chinapay.core.OrderInfo;
import com.lanvilio.chinapay.core.OrderSession;
import com.lanvilio.chinapay.core.SuggestionTask;
import com.lanvilio.chinapay.util.ChinapayUtils;
import com.lanvilio.chinapay.util.PayConfig;

public class SubmitSujestion extends Activity implements View.OnClickListener{
	EditText suggestionInput;
	EditText phoneInput;
	OrderInfo payInfo;
	Button backButton;
	Button submitButton;
	/**
	 * Runs before onCreate, so OrderSession.currentOrder must already be set when this screen is
	 * launched; payInfo is dereferenced in onCreate and on submit.
	 */
	public SubmitSujestion(){
		payInfo = OrderSession.currentOrder;
	}
	public void onClick(View v) {
		if(ChinapayUtils.isRepeatClick())
			return;
		if(v.getId()==ChinapayUtils.getResId(ChinapayUtils.context, "id", "btn_back")){
			finish();
		}else if(v.getId()==ChinapayUtils.getResId(ChinapayUtils.context, "id", "sujestion_submit")){
			String suggestion = suggestionInput.getText().toString().trim();
			String phone = phoneInput.getText().toString().trim();
			// Checks stop at the first failure: empty message, empty phone, message over 500
			// characters, then InfoMain.isValidPhone. A 501-character message with a bad phone
			// reports only the length.
			if(suggestion == null || suggestion.equals("")){
				Toast.makeText(this, "意见反馈内容不能为空！", Toast.LENGTH_SHORT).show();
				
			}
			else if(phone == null || phone.equals("")){
		
				Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
				
			}
			
			else if(suggestion.length() > 500){
				Toast.makeText(this, "内容不能超过500字！", Toast.LENGTH_SHORT).show();
			}else if(!InfoMain.isValidPhone(phone)){
				Toast.makeText(this, "请输入有效的手机号码！", Toast.LENGTH_SHORT).show();
				
			}else{
				new SuggestionTask(SubmitSujestion.this,suggestion,payInfo.getOrderNo(),payInfo.getMerchantNo(),payInfo.getSignKey(),phone).execute();
				
			}
		}
		// Hides the soft keyboard after every handled click, including back and failed validation;
		// repeat clicks return before reaching it.
		InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); 
		m.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// When restored with an empty payMode, the screen only shows a toast and never sets its
		// layout, so no listeners are bound.
		if(savedInstanceState != null && "".equals(PayConfig.payMode)){
			ChinapayUtils.showToast(this, "非法操作，请退出后重试");
		}
		else{
			setContentView(ChinapayUtils.getResId(ChinapayUtils.context, "layout", "chinapay_sujestion_info"));
			backButton =  (Button)findViewById(ChinapayUtils.getResId(ChinapayUtils.context, "id", "btn_back"));
			backButton.setOnClickListener(this);
			submitButton = (Button) findViewById(ChinapayUtils.getResId(ChinapayUtils.context, "id", "sujestion_submit"));
			submitButton.setOnClickListener(this);
			suggestionInput = (EditText)findViewById(ChinapayUtils.getResId(ChinapayUtils.context, "id", "et_sujestion"));
			phoneInput = (EditText)findViewById(ChinapayUtils.getResId(ChinapayUtils.context, "id", "et_phone"));
			if(payInfo.getPhone() != null && !payInfo.getPhone().equals(""))
				phoneInput.setText(payInfo.getPhone());
		}
		
	}

}
