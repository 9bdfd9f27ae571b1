package com.lanvilio.chinapay.util;

import com.lanvilio.chinapay.core.OrderSession;

/**
 * The state of the current payment: the merchant's order fields (from the order xml), the device
 * fields sent with each request, and what the init reply sets (payMode, encryptKey).
 */
public class PayConfig {

	public static String merchantId = "";
	public static String orderId = "";
	public static String orderTime = "";
	public static String featureCode = "";
	public static String signature = "";
	public static String deviceModel = "";
	public static String osVersion = "";
	public static String deviceId = "";
	/** "1" binds a card, "2" pays; empty while no payment is set up. */
	public static String payMode = "";
	/** The session's PIN key, hex, from the init reply. */
	public static String encryptKey = "";
	/** The payment service's number for the payment, from the payment reply. */
	public static String orderNumber = "";
	/** The payment service's address, from the app's settings (ChinapayUtils.init). */
	public static String serverUrl = "";

	/** Clears what an earlier payment left, before a new order is read. */
	public static void load() {
		merchantId = "";
		orderId = "";
		orderTime = "";
		featureCode = "";
		signature = "";
		deviceModel = "";
		osVersion = "";
		deviceId = "";
		payMode = "";
		encryptKey = "";
		orderNumber = "";
		ChinapayUtils.payResult = "";
	}

	/** Ends the payment once the host has read its result. */
	public static void reset() {
		load();
		ChinapayUtils.sessionState = "";
		OrderSession.currentOrder = null;
	}
}
