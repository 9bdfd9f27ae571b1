/*
 * Launch screen that resets the shared AppSession, starts usage statistics and then routes the
 * user by network and login state. With no network it shows an alert, and a logged-in user goes
 * home after one second. Otherwise the guide pages open with request code 1. When the guide
 * returns result 1, the splash observes AppSession and opens the database, and it goes home only
 * after the session reports "DbInited".
 */
package com.talvenix.mobile;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;

import com.tencent.stat.c;
import com.tencent.stat.h;
import com.tencent.stat.i;
import com.talvenix.mobile.home.NewHomeActivity;
import com.talvenix.mobile.util.AccountUtils;
import com.talvenix.mobile.util.DatabaseHelper;
import com.talvenix.mobile.util.ViewUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * 启动页
 */
public class SplashActivity extends FragmentActivity implements
		DialogInterface.OnClickListener, Observer {

	private static final String TAG = SplashActivity.class.getSimpleName();
	
	private SQLiteDatabase database;
	
	/**
	 * Clears the session's login flag, token, account, phone and cached lists before startSession.
	 * A failure while starting statistics is logged and does not stop the launch.
	 */
	private void initServices() {
		AppSession.getInstance().init(this.getApplicationContext());
		AppSession.getInstance().setInitialized(true);
		AppSession.getInstance().setFundList(null);
		AppSession.getInstance().setFavorites(null);
		AppSession.getInstance().setUserInfo(null);
		AppSession.getInstance().setLoggedIn(false);
		AppSession.getInstance().setToken(null);
		AppSession.getInstance().setAccount(null);
		AppSession.getInstance().setPhone(null);
		AppSession.getInstance().setAppInitListener(null);
		AppSession.getInstance().startSession();
		configureStatistics(false);
		try {
			// 启动统计功能
			i.a(
					this, null, "2.0.2");
		} catch (Exception e) {
			Log.e(TAG, "启动统计功能失败！");
		}
	}

	/**
	 * Only called with false here, so the else branch is the one that runs.
	 */
	private void configureStatistics(boolean isDebugMode) {
		if (isDebugMode) {
			c.a(true);
			c.c(false);
		} else {
			c.a(false);
			c
					.c(true);
			// 发送策略--启动时发送
			c
					.a(h.APP_LAUNCH);
		}
	}
	
	/**
	 * 如果网络不可用，弹框提示，点击后关闭应用
	 * 否则，未登录时显示三页引导页，返回后回到此页面
	 * 否则，延时1秒后， 进入主界面
	 */
	private void checkNetworkAndProceed() {
		if (!AppSession.getInstance().isNetworkAvailable()) {
			ViewUtils.showAlert(this, "温馨提示", "网络连接不可用，请检查后重试！");
		} else {
			if (AccountUtils.isAccountLogin(this)) {
				Handler handler = new Handler();
				handler.postDelayed(new EnterHomeRunnable(this), 1000);
			} else {
				Intent intent = new Intent(this, StartActivity.class);
				// 请求码 1：引导页
				startActivityForResult(intent, 1);
			}
		}
	}
	
	/**
	 * Prepares the session before opening the home screen, and finishes the splash so that back
	 * from home does not return here.
	 */
	final void enterHome() {
		AppSession.getInstance().prepare();
		startActivity(new Intent(this, NewHomeActivity.class));
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request code 1 is the guide page, and StartActivity sets result 1 when it is left with
		// back. Any other code or result leaves the splash waiting on screen.
		if (requestCode == 1) {
			if (resultCode == 1) {
				AppSession.getInstance().addObserver(this);
				// The database handle stays open until update receives DbInited, which closes it.
				database = new DatabaseHelper(this)
					.getReadableDatabase();
				Log.d(TAG, "database version: " + database.getVersion());
			}
		}
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any dialog button dismisses the dialog and ends the splash.
		dialog.dismiss();
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		initServices();
		checkNetworkAndProceed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d(TAG, "onPause");
		i.b(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d(TAG, "onResume");
		i.a(this);
	}

	@Override
	public void update(Observable observable, Object data) {
		if (observable instanceof AppSession) {
			if (data != null
					&& "DbInited".equals(data.toString())) {
				// Unregisters first so a repeated DbInited cannot enter home twice. It then
				// records the database as initialized, releases the handle and goes home.
				AppSession.getInstance().deleteObserver(this);
				AccountUtils.markDbInitialized(this, true);
				if (database != null) {
					database.close();
					database = null;
				}
				enterHome();
			}
		}
	}
}
