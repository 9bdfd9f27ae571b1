package com.lanvilio.chinapay.core;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.lanvilio.chinapay.activity.InfoMain;
import com.lanvilio.chinapay.util.ChinapayUtils;
import com.lanvilio.chinapay.util.PayConfig;

import java.io.StringReader;
import java.util.Map;

/**
 * Opens the payment with the service: sends the merchant's order and the device, and on success
 * keeps the order, session, pay mode and PIN key it returns and moves on to InfoMain.
 */
public class InitTask extends AsyncTask<Void, Void, Map<String, String>> {

	private final Activity activity;

	public InitTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected Map<String, String> doInBackground(Void... params) {
		try {
			String reply = ChinapayUtils.request("/init", "merchantId", PayConfig.merchantId, "orderId", PayConfig.orderId,
					"orderTime", PayConfig.orderTime, "featureCode", PayConfig.featureCode, "signature", PayConfig.signature,
					"deviceModel", PayConfig.deviceModel, "osVersion", PayConfig.osVersion, "deviceId", PayConfig.deviceId);
			return new XmlParser().parse(new StringReader(reply));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Map<String, String> reply) {
		if (reply == null) {
			ChinapayUtils.returnError(activity, "9903", "网络连接失败", "无法连接支付服务，请稍后重试");
			return;
		}
		if (!"0000".equals(reply.get("respCode"))) {
			ChinapayUtils.returnError(activity, String.valueOf(reply.get("respCode")), "订单初始化失败", reply.get("respDesc"));
			return;
		}
		OrderInfo order = new OrderInfo();
		order.setMerchantNo(reply.get("merchantId"));
		order.setMerchantName(reply.get("merchantName"));
		order.setOrderNo(reply.get("orderId"));
		order.setProductName(reply.get("productName"));
		order.setAmount(reply.get("amount"));
		if (reply.get("cardType") != null) {
			order.setCardType(reply.get("cardType"));
		}
		order.setCardNo(reply.get("cardNo"));
		order.setName(reply.get("name"));
		order.setIdType(reply.get("idType"));
		order.setIdNo(reply.get("idNo"));
		order.setPhone(reply.get("phone"));
		order.setEmail(reply.get("email"));
		order.setSignKey(reply.get("signKey"));
		OrderSession.currentOrder = order;
		ChinapayUtils.sessionState = reply.get("sessionId");
		PayConfig.payMode = reply.get("payMode") == null ? "" : reply.get("payMode");
		PayConfig.encryptKey = reply.get("encryptKey") == null ? "" : reply.get("encryptKey");
		activity.startActivity(new Intent(activity, InfoMain.class));
		activity.finish();
	}
}
