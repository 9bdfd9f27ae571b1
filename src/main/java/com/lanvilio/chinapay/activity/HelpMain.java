/*
 * Shows a help screen with four rows: one opens the suggestion screen, one opens the supported
 * bank list, one shows a bundled HTML page in an inline WebView, and one offers to dial the number
 * in telNumberText. onClick and onKeyDown share the webShown flag. While the page is visible, both
 * the on-screen back button and the hardware Back key hide it instead of leaving the screen, and
 * hideWebView clears the flag again. onCreate looks up every view by name through
 * ChinapayUtils.getResId, and onClick compares each click against the same lookups.
 */
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilio.chinapay.core.PhoneCallListener;
import com.lanvilio.chinapay.util.PayConfig;
import com.lanvilio.chinapay.util.ChinapayUtils;

public class HelpMain extends Activity implements View.OnClickListener {

	WebView companyInfoWeb;
	RelativeLayout companyInfoLayout, supportBankLayout, suggestionLayout, telLayout;
	Button backButton;
	public TextView telNumberText;
	
	/**
	 * True only while companyInfoWeb is visible. Opening the company page sets it and hideWebView
	 * clears it, and it decides whether Back hides the page or leaves the screen.
	 */
	boolean webShown;
    
	private void hideWebView() {
		companyInfoWeb.setVisibility(View.GONE);
		webShown = false;
	}
	
	@Override
	public void onClick(View v) {
		// ignore the click while the guard is active
		if (ChinapayUtils.isRepeatClick()) {
			return;
		}
		
		if (v.getId() == ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "sujestion")) {
			startActivity(new Intent(HelpMain.this, SubmitSujestion.class));
		} else if (v.getId() == ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "support_bank")) {
			startActivity(new Intent(HelpMain.this, SustainBankList.class));
		} else if (v.getId() == ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "company_info")) {
			// The page is read from the app's assets folder, so showing it needs no network.
			String companyInfoURL = "file:///android_asset/chinapay_company_info.html";
			companyInfoWeb.loadUrl(companyInfoURL);
			
			companyInfoWeb.setVisibility(View.VISIBLE);
			webShown = true;
		} else if (v.getId() == ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "tel")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			// The dialog shows whatever telNumberText holds at click time, trimmed. The positive
			// button hands the call to PhoneCallListener, and the negative button has no listener,
			// so it only dismisses the dialog.
			String text = "您将拨打24小时客服电话:" + telNumberText.getText().toString().trim();
			builder.setMessage(text);
			builder.setPositiveButton("确定", new PhoneCallListener(this));
			builder.setNegativeButton("取消", null);
			builder.show();
		} else if (v.getId() == ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "btn_back")) {
			if (webShown) {
				hideWebView();
			} else {
				finish();
			}
		}
	}
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A non-null bundle means the activity is being recreated. If PayConfig.payMode is empty
		// by then, ChinapayUtils.showError is called and setup stops, so none of the views below
		// are bound.
		if (savedInstanceState != null) {
			if ("".equals(PayConfig.payMode)) {
				ChinapayUtils.showError(this, "非法操作，请退出后重试");
				return;
			}
		}
		
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(ChinapayUtils.getResId(ChinapayUtils.packageName, "layout", "chinapay_help_main"));

		companyInfoLayout = (RelativeLayout)findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "company_info"));
		companyInfoLayout.setOnClickListener(this);
		
		supportBankLayout = (RelativeLayout)findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "support_bank"));
		supportBankLayout.setOnClickListener(this);
		
		suggestionLayout = (RelativeLayout)findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "sujestion"));
		suggestionLayout.setOnClickListener(this);
		
		telLayout = (RelativeLayout)findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "tel"));
		telLayout.setOnClickListener(this);
		
		telNumberText = (TextView) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "tel_number"));
		
		backButton = (Button) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "btn_back"));
		backButton.setOnClickListener(this);

		companyInfoWeb = (WebView) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "company_info_web"));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here only while the page is showing, by returning true. Every other
        // key, and Back with no page showing, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webShown) {
        	hideWebView();
			return true;
        } else {
        	return super.onKeyDown(keyCode, event);
        }
	}
}
