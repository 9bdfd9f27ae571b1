package com.lanvilio.chinapay.b;

import com.lanvilio.chinapay.util.ChinapayUtils;

/** The name under which older hosts read the payment result. */
public class b {

	public static String a() {
		return ChinapayUtils.getPayResult();
	}
}
