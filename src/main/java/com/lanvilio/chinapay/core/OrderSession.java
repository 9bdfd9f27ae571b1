package com.lanvilio.chinapay.core;

/** The order of the payment in progress, set from the init reply. */
public class OrderSession {

	public static OrderInfo currentOrder;
}
