package com.lanvilio.chinapay.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanvilio.chinapay.activity.ResultInfo;
import com.lanvilio.chinapay.util.ChinapayUtils;
import com.lanvilio.chinapay.util.PayConfig;

import java.io.StringReader;
import java.util.Map;

/**
 * Sends the card (number, encrypted PIN or expiry and CVN2, holder) with the session to the
 * payment service and shows its answer on ResultInfo. Without an answer the card screen stays.
 */
public class PaymentTask extends AsyncTask<Void, Void, Map<String, String>> {

	private final Activity activity;
	private final String[] card;
	private ProgressDialog progress;

	public PaymentTask(Activity activity, String cardType, String cardNo, String pin, String expiry, String cvn2, String name,
			String idType, String idNo, String phone, String email, String amount) {
		this.activity = activity;
		this.card = new String[] { "cardType", cardType, "cardNo", cardNo, "pin", pin, "expiry", expiry, "cvn2", cvn2,
				"name", name, "idType", idType, "idNo", idNo, "phone", phone, "email", email, "amount", amount };
	}

	@Override
	protected void onPreExecute() {
		progress = ProgressDialog.show(activity, null, "正在处理，请稍候…", true, false);
	}

	@Override
	protected Map<String, String> doInBackground(Void... params) {
		try {
			String[] order = { "sessionId", ChinapayUtils.sessionState, "merchantId", PayConfig.merchantId,
					"orderId", PayConfig.orderId, "deviceModel", PayConfig.deviceModel, "osVersion", PayConfig.osVersion,
					"deviceId", PayConfig.deviceId };
			String[] all = new String[order.length + card.length];
			System.arraycopy(order, 0, all, 0, order.length);
			System.arraycopy(card, 0, all, order.length, card.length);
			return new XmlParser().parse(new StringReader(ChinapayUtils.request("/pay", all)));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Map<String, String> reply) {
		progress.dismiss();
		if (reply == null) {
			Toast.makeText(activity, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
			return;
		}
		PayConfig.orderNumber = reply.get("orderNumber") == null ? "" : reply.get("orderNumber");
		Intent intent = new Intent(activity, ResultInfo.class);
		intent.putExtra("resultCode", reply.get("respCode") == null ? "" : reply.get("respCode"));
		intent.putExtra("resultDesc", reply.get("respDesc"));
		activity.startActivity(intent);
		activity.finish();
	}
}
