/*
 * Prepares a payment session. It resets the session state, records the package name used for every
 * resource lookup, loads PayConfig and parses the order XML from the xml intent extra. It then
 * stops with error 9902 if the merchant id, order id, order time, feature code or signature in
 * PayConfig is null or empty. When all five are present it stores the device model, OS version and
 * device id in PayConfig and starts InitTask.
 */
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.widget.TextView;

import com.lanvilio.chinapay.core.XmlParser;
import com.lanvilio.chinapay.core.InitTask;
import com.lanvilio.chinapay.util.PayConfig;
import com.lanvilio.chinapay.util.ChinapayUtils;

import java.io.StringReader;

public class Initialize extends Activity {

	/**
	 * Public and static, so it is reachable without a reference to this activity. It is reassigned
	 * each time onCreate runs.
	 */
	public static TextView initInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ChinapayUtils.sessionState = "";
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Set before setContentView, because the layout id is looked up with this package name.
		ChinapayUtils.setPackageName(this.getPackageName());
		
		setContentView(ChinapayUtils.getResId(ChinapayUtils.packageName, "layout", "chinapay_main"));

		PayConfig.load();
		ChinapayUtils.init((Context) this);
		
		initInfo = (TextView) findViewById(ChinapayUtils.getResId(ChinapayUtils.packageName, "id", "init_info"));
		
		// 读取传入的xml内容
		String orderXML;
		orderXML = this.getIntent().getStringExtra("xml");
		XmlParser xmlParser = new XmlParser();
		// Parse errors are only printed, and execution continues to the checks below, which stop
		// the screen if a required field is still empty.
		try {
			xmlParser.setSchema(5);
			StringReader reader = new StringReader(ChinapayUtils.normalizeXml(orderXML));

			xmlParser.parse(reader);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Checked in a fixed order, and only the first empty field is reported.
		if (PayConfig.merchantId == null || PayConfig.merchantId.equals("")) {
			ChinapayUtils.returnError(this, "9902", "非法调用", "商户号为空");
			return;
		}
		
		if (PayConfig.orderId == null || PayConfig.orderId.equals("")) {
			ChinapayUtils.returnError(this, "9902", "非法调用", "订单号为空");
			return;
		}
		
		if (PayConfig.orderTime == null || PayConfig.orderTime.equals("")) {
			ChinapayUtils.returnError(this, "9902", "非法调用", "订单时间为空");
			return;
		}
		
		if (PayConfig.featureCode == null || PayConfig.featureCode.equals("")) {
			ChinapayUtils.returnError(this, "9902", "非法调用", "特征码为空");
			return;
		}
		
		if (PayConfig.signature == null || PayConfig.signature.equals("")) {
			ChinapayUtils.returnError(this, "9902", "非法调用", "签名为空");
			return;
		}
		PayConfig.deviceModel = Build.MODEL; // 设备型号
		PayConfig.osVersion = "Android " + Build.VERSION.RELEASE; // 系统版本
		PayConfig.deviceId = ((TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId(); // 设备唯一标识
		// Reached only after every required field check has passed.
		new InitTask(this).execute();
	}
	
	@Override
	public void onBackPressed() {
		// Back is swallowed while this screen is up.
		return;
	}
}
