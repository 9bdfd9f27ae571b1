/*
 * Entry screen whose button hands off to ButtonInvokeListener. Each time it returns to the
 * foreground, it shows any result left in ChinapayUtils and then resets PayConfig.
 */
package com.talvenix.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.lanvilio.chinapay.util.ChinapayUtils;
import com.lanvilio.chinapay.util.PayConfig;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		findViewById(R.id.button_invoke).setOnClickListener(
				new ButtonInvokeListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (ChinapayUtils.getPayResult() != null && !ChinapayUtils.getPayResult().equals("")) {
			Toast.makeText(this, "银联返回值：" + ChinapayUtils.getPayResult(),
					Toast.LENGTH_LONG).show();
		}
		// Reset runs on every resume, whether or not a result was shown.
		PayConfig.reset();
	}
}
