package com.talvenix.mobile;

/** MobileApplication's handler of uncaught exceptions; what it leaves goes to the previous handler. */
class CrashHandler implements Thread.UncaughtExceptionHandler {

	private final MobileApplication application;

	CrashHandler(MobileApplication application) {
		this.application = application;
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		if (!application.handleUncaughtException(t, e) && application.defaultHandler != null) {
			application.defaultHandler.uncaughtException(t, e);
		}
	}
}
