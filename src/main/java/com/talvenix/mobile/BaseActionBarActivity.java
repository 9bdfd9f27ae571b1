/*
 * Base activity that ties each screen's lifecycle to the shared AppSession. It observes the
 * session while alive and is recorded as the current activity only while resumed. It closes itself
 * when the session broadcasts "9999".
 */
package com.talvenix.mobile;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import java.util.Observable;
import java.util.Observer;

public class BaseActionBarActivity extends ActionBarActivity implements Observer {

	public boolean isMct;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addObserver(this);
	}
	
	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy keeps the session from holding or notifying a
		// destroyed activity.
		AppSession.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppSession.getInstance().setCurrentActivity(null);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AppSession.getInstance().setCurrentActivity(this);
	}

	@Override
	public void update(Observable observable, Object data) {
		if (observable instanceof AppSession) {
			// 收到 9999 通知时关闭当前页面
			if (data != null &&
				"9999".equals(data.toString())) {
				finish();
			}
		}
	}
	
}
