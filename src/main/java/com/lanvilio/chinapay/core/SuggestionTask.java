package com.lanvilio.chinapay.core;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanvilio.chinapay.util.ChinapayUtils;

import java.io.StringReader;
import java.util.Map;

/** Sends the user's suggestion about the order to the payment service; the screen closes once it is taken. */
public class SuggestionTask extends AsyncTask<Void, Void, Map<String, String>> {

	private final Activity activity;
	private final String text, orderNo, merchantNo, signKey, phone;

	public SuggestionTask(Activity activity, String text, String orderNo, String merchantNo, String signKey, String phone) {
		this.activity = activity;
		this.text = text;
		this.orderNo = orderNo;
		this.merchantNo = merchantNo;
		this.signKey = signKey;
		this.phone = phone;
	}

	@Override
	protected Map<String, String> doInBackground(Void... params) {
		try {
			return new XmlParser().parse(new StringReader(ChinapayUtils.request("/suggestion", "orderNo", orderNo,
					"merchantNo", merchantNo, "signKey", signKey, "phone", phone, "content", text)));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Map<String, String> reply) {
		if (reply == null) {
			Toast.makeText(activity, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
		} else if ("0000".equals(reply.get("respCode"))) {
			Toast.makeText(activity, "提交成功，感谢您的反馈！", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			Toast.makeText(activity, String.valueOf(reply.get("respDesc")), Toast.LENGTH_SHORT).show();
		}
	}
}
