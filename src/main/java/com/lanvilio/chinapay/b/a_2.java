package com.lanvilio.chinapay.b;

import com.lanvilio.chinapay.util.PayConfig;

/** The name under which older hosts end the payment after reading its result. */
public class a_2 {

	public static void a() {
		PayConfig.reset();
	}
}
