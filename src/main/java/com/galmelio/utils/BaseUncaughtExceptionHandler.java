package com.galmelio.utils;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception, then lets the handler that was installed before it (the system
 * one) end the process as usual; without one the trace is printed.
 */
public class BaseUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
	private static BaseUncaughtExceptionHandler instance;
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	public static synchronized BaseUncaughtExceptionHandler getInstance() {
		if (instance == null) {
			instance = new BaseUncaughtExceptionHandler();
		}
		return instance;
	}

	public void inte(Context context) {
		this.context = context;
		// Installed once; a second call must not make this handler its own default.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("BaseUncaughtException", "uncaught in " + thread.getName() + " of " + context.getPackageName(), ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			ex.printStackTrace();
		}
	}
}
