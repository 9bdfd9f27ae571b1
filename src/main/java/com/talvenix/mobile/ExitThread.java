package com.talvenix.mobile;

/** Ends the process after a crash, once the crash log had a moment to be written. */
class ExitThread extends Thread {

	static final long EXIT_DELAY = 2000;

	private final MobileApplication application;

	ExitThread(MobileApplication application) {
		super("exit");
		this.application = application;
	}

	@Override
	public void run() {
		MobileApplication.delay(application, EXIT_DELAY);
		application.killProcess();
	}
}
