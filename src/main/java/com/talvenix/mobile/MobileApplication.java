/*
 * Installs a CrashHandler as the process-wide default handler for uncaught exceptions. The
 * constructor captures the previous default handler and builds the CrashHandler around this
 * application, and onCreate installs it. handleUncaughtException logs the thread name and a
 * formatted stack trace, starts an ExitThread and reports the exception as handled.
 */
package com.talvenix.mobile;

import android.app.Application;
import android.util.Log;

public class MobileApplication extends Application {

	static String TAG = MobileApplication.class.getSimpleName();
	
	Thread.UncaughtExceptionHandler defaultHandler;
	private Thread.UncaughtExceptionHandler crashHandler;
	
	public MobileApplication() {
		// Read in the constructor, before onCreate replaces it, so this is the handler that was in
		// place beforehand.
		defaultHandler = Thread
				.getDefaultUncaughtExceptionHandler();
		crashHandler = new CrashHandler(this);
	}
	
	/**
	 * Writes the message line, then one line per stack frame, each ending in CRLF. A null message
	 * prints as "null", and a null throwable gives an empty string.
	 */
	private String formatStackTrace(Throwable throwable) {
		if (throwable != null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append(throwable.getMessage() + "\r\n");
			
			StackTraceElement[] elements = throwable.getStackTrace();
			for (StackTraceElement stackTraceElement : elements) {
				buffer.append(stackTraceElement.toString() + "\r\n");
			}
			
			return buffer.toString();
		} else {
			return "";
		}
	}
	
	private void sleepQuietly(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Log.e(TAG, "error : ", e);
		}
	}
	
	// 供退出线程调用的延时入口
	static void delay(MobileApplication application, long ms) {
		application.sleepQuietly(ms);
	}
	
	final boolean handleUncaughtException(Thread t,
			Throwable e) {
		final String threadName = (t == null) ? "null_thread" : t.getName();
		Log.e(TAG, "Thread[" + threadName + "]"
				+ " crash! exception is:"
				+ formatStackTrace(e));

		new ExitThread(this).start();
		
		return true;
	}
	
	/**
	 * Kills this process by its pid, then also calls System.exit(0).
	 */
	final void killProcess() {
		int pid = android.os.Process.myPid();
		android.os.Process.killProcess(pid);
		System.exit(0);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
	}
}
