package com.talvenix.mobile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lanvilio.chinapay.activity.Initialize;
import com.lanvilio.chinapay.util.ChinapayUtils;

import java.io.IOException;

/**
 * The demo's pay button: orders a demo product from the payment service's test merchant, which
 * returns the signed order xml, and hands that order to the payment module.
 */
public class ButtonInvokeListener implements View.OnClickListener {

	static final String DEMO_AMOUNT = "1000"; // 分
	static final String DEMO_PRODUCT = "演示商品";

	private final Activity activity;

	public ButtonInvokeListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ChinapayUtils.init(activity);
		new Thread(new Runnable() {
			public void run() {
				String xml;
				try {
					xml = ChinapayUtils.request("/merchant/order", "amount", DEMO_AMOUNT, "productName", DEMO_PRODUCT);
				} catch (IOException e) {
					xml = null;
				}
				final String order = xml;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						if (order == null) {
							Toast.makeText(activity, "下单失败，请稍后重试", Toast.LENGTH_SHORT).show();
						} else {
							activity.startActivity(new Intent(activity, Initialize.class).putExtra("xml", order));
						}
					}
				});
			}
		}).start();
	}
}
