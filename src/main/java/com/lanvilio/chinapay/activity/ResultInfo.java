/*
 * Shows the outcome of a card-binding or payment flow and records it as a tagged string in
 * ChinapayUtils.payResult for the calling app to read. onCreate reads resultCode and resultDesc
 * from the launching intent and fills the order details from OrderSession.currentOrder and
 * PayConfig. It then switches layouts and text by success and by PayConfig.payMode. The recorded
 * result is saved in onSaveInstanceState; when the activity is recreated with an empty payMode,
 * the saved result is restored and the activity finishes at once.
 */
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilio.chinapay.core.OrderInfo;
import com.lanvilio.chinapay.core.OrderSession;
import com.lanvilio.chinapay.util.ChinapayUtils;
import com.lanvilio.chinapay.util.PayConfig;

/**
 * 支付结果的相关信息展示
 */
public class ResultInfo extends Activity implements View.OnClickListener {


	TextView successText;
	TextView resultText;
	TextView merchantNameText;
	TextView productText;
	TextView moneyText;
	TextView timeText,orderNumberText;
	Bundle extras;
	TextView reasonText;
	LinearLayout moneyLayout;
	LinearLayout merchantZoneLayout;
	RelativeLayout failInfoLayout;
	RelativeLayout successInfoLayout;
	Button returnButton;//返回商户按钮
	Button helpButton;//帮助按钮
	private String resultCode ;
	private String resultDesc ;
	
	/**
	 * Order taken from the shared session in onCreate; its merchant name, product name and amount
	 * fill the detail rows.
	 */
	OrderInfo payInfo;
	/**
	 * With back ignored, the return button is the only exit from this screen, and it is also the
	 * path that clears OrderSession.currentOrder.
	 */
	@Override
	public void onBackPressed() {
		// 屏蔽返回键
	}
	@Override
	public void onClick(View v) {
		// Drops a click that ChinapayUtils.isRepeatClick flags, so a double tap cannot open help
		// twice or finish twice.
		if(ChinapayUtils.isRepeatClick())
			return;
		if(v.getId()==ChinapayUtils.getResId(ChinapayUtils.context, "id", "btn_help")){
			Intent intent = new Intent(this,HelpMain.class);
			startActivity(intent);
			
		}else if(v.getId()==ChinapayUtils.getResId(ChinapayUtils.context, "id", "btn_return")){
			finish();
			// Clears the shared session order once the user leaves, so later reads of
			// OrderSession.currentOrder see null.
			OrderSession.currentOrder = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A non-null bundle with an empty PayConfig.payMode means the activity is being recreated
		// while the static payMode is empty; it only copies the saved payresult back into
		// ChinapayUtils.payResult and finishes, leaving the layout unbuilt.
		if(savedInstanceState != null && "".equals(PayConfig.payMode)){
			if(savedInstanceState.getString("payresult") != null)
				ChinapayUtils.payResult = savedInstanceState.getString("payresult");
			finish();
		}
		else{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(ChinapayUtils.getResId(ChinapayUtils.context, "layout", "chinapay_result_info"));
			extras = getIntent().getExtras();
			resultCode = extras.getString("resultCode");
			resultDesc = extras.getString("resultDesc");
			payInfo = OrderSession.currentOrder;
			moneyLayout = (LinearLayout)findViewById(ChinapayUtils.getResId(ChinapayUtils.context, "id", "moneymoney"));
			returnButton = (Button)findViewById(ChinapayUtils.getResId(ChinapayUtils.context, "id", "btn_return"));
			returnButton.setOnClickListener(this);
			
			successText = (TextView)findViewById(ChinapayUtils.getResId(ChinapayUtils.context, "id", "result_success_text"));
			resultText = (TextView)findViewById(ChinapayUtils.getResId(ChinapayUtils.context, "id", "result_text"));
			merchantNameText = (TextView)findViewById(ChinapayUtils.getResId(ChinapayUtils.context, "id", "tv_shanghu_name"));
			productText = (TextView)findViewById(ChinapayUtils.getResId(ChinapayUtils.context, "id", "tv_shangpin"));
			moneyText = (TextView)findViewById(ChinapayUtils.getResId(ChinapayUtils.context, "id", "tv_money"));
			failInfoLayout = (RelativeLayout)findViewById(ChinapayUtils.getResId(ChinapayUtils.context, "id", "result_fail_info"));
			successInfoLayout = (RelativeLayout)findViewById(ChinapayUtils.getResId(ChinapayUtils.context, "id", "result_success_info"));
			reasonText = (TextView)findViewById(ChinapayUtils.getResId(ChinapayUtils.context, "id", "result_reason"));
			timeText = (TextView)findViewById(ChinapayUtils.getResId(ChinapayUtils.context, "id", "tv_time"));
			orderNumberText = (TextView)findViewById(ChinapayUtils.getResId(ChinapayUtils.context, "id", "tv_order_number"));
			helpButton = (Button)findViewById(ChinapayUtils.getResId(ChinapayUtils.context, "id", "btn_help"));
			helpButton.setOnClickListener(this);
			merchantZoneLayout = (LinearLayout)findViewById(ChinapayUtils.getResId(ChinapayUtils.context, "id", "merchant_zone"));
			
			merchantNameText.setText(payInfo.getMerchantName());
			// Time and order number come from PayConfig, not from the order object.
			timeText.setText(ChinapayUtils.formatTime(PayConfig.orderTime));
			orderNumberText.setText(PayConfig.orderNumber);
			if(payInfo.getProductName() != null && !payInfo.getProductName().equals(""))
				productText.setText(payInfo.getProductName());
			else
				productText.setText("无");
			// The amount is passed through ChinapayUtils.formatAmount and suffixed with 元.
			moneyText.setText(ChinapayUtils.formatAmount(payInfo.getAmount())+"元");
			
			// Only "0000" counts as success; payResult then holds just the code,
			// <respCode>0000</respCode>, with no description. Modes other than "1" and "2" keep
			// the default success layout and text.
			if(resultCode.equals("0000")){//成功时只显示支付成功图标，隐藏帮助按钮
				ChinapayUtils.payResult = "<respCode>0000</respCode>";
				if(PayConfig.payMode.equals("1")){//一键绑卡
					moneyLayout.setVisibility(View.GONE);
					merchantZoneLayout.setVisibility(View.GONE);
				}else if(PayConfig.payMode.equals("2")){//支付
					successText.setText(ChinapayUtils.getResId(ChinapayUtils.context, "string", "cp_pay_sucess"));
				}
				helpButton.setVisibility(View.GONE);
			}else{
				// Failure swaps the success block for the fail block and shows the help button.
				successInfoLayout.setVisibility(View.GONE);
				failInfoLayout.setVisibility(View.VISIBLE);
				helpButton.setVisibility(View.VISIBLE);
				if(PayConfig.payMode.equals("1")){//一键绑卡
					moneyLayout.setVisibility(View.GONE);
					resultText.setText(ChinapayUtils.getResId(ChinapayUtils.context, "string", "cp_oauth_failed"));
					merchantZoneLayout.setVisibility(View.GONE);
				}else if(PayConfig.payMode.equals("2")){//支付
					resultText.setText(ChinapayUtils.getResId(ChinapayUtils.context, "string", "cp_pay_failed"));
				}
				// An empty code records respCode 11111 with the localized unknown-reason text and
				// leaves reasonText as it was.
				if(resultCode == null || resultCode.equals("")){
					ChinapayUtils.payResult = "<respCode>11111</respCode><respDesc>"+ChinapayUtils.context.getString(ChinapayUtils.getResId(ChinapayUtils.context, "string", "cp_reason_unknow"))+"</respDesc>";
				}
				else{
					
						// Example: code 5101 with description X shows "5101|X" and records
						// <respCode>5101</respCode><respDesc>X</respDesc>.
						if(resultDesc != null && !resultDesc.equals("")){
							reasonText.setText(resultCode+"|"+resultDesc);
							ChinapayUtils.payResult = "<respCode>"+resultCode+"</respCode><respDesc>"+resultDesc+"</respDesc>";
						}else{
							// Without a description, the unknown-reason string resource is shown,
							// and its text goes into respDesc alongside the real code.
							reasonText.setText(ChinapayUtils.getResId(ChinapayUtils.context, "string", "cp_reason_unknow"));
							ChinapayUtils.payResult = "<respCode>"+resultCode+"</respCode><respDesc>"+ChinapayUtils.context.getString(ChinapayUtils.getResId(ChinapayUtils.context, "string", "cp_reason_unknow"))+"</respDesc>";
							
						}
					
				}
			}
				
			
		}
		
	}
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Stores the recorded result under "payresult", the key that the recreate branch of
		// onCreate reads back.
		savedInstanceState.putString("payresult", ChinapayUtils.payResult);
		
	}

}
