package com.lanvilio.chinapay.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lanvilio.chinapay.activity.HelpMain;

/** Opens the dialler with the hotline that the help screen shows. */
public class PhoneCallListener implements DialogInterface.OnClickListener {

	private final HelpMain helpMain;

	public PhoneCallListener(HelpMain helpMain) {
		this.helpMain = helpMain;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String number = helpMain.telNumberText.getText().toString().replace("-", "").trim();
		helpMain.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}
}
